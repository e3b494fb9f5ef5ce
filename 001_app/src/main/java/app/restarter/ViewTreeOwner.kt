/*
 * Stores owner as a tag on the view; passing null clears it.
 */
package app.restarter

import android.view.View

fun View.setTreeOwner(owner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
