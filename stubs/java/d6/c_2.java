// Stand-in for the outside native library loader d6.c_2 (obfuscated name, kept as called):
// a(context, name) loads the named native library, here from java.library.path.
package d6;

import android.content.Context;

public final class c_2 {

    private c_2() {
    }

    public static void a(Context context, String name) {
        System.loadLibrary(name);
    }
}
