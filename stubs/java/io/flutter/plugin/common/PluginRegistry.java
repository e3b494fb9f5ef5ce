// Stand-in for the Flutter engine's io.flutter.plugin.common.PluginRegistry: only its activity
// result listener, which the activity binding calls with the activity's results.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {

    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
