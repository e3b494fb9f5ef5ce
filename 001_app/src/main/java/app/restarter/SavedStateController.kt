/*
 * Owns one SavedStateRegistry for an owner and ties it to the owner's lifecycle. performAttach
 * must run while the lifecycle is still INITIALIZED; it adds a Recreator observer and then
 * attaches the registry. performRestore attaches first if needed and must come before the owner
 * reaches STARTED. performSave writes the registry's state into a bundle.
 */
package app.restarter

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Public API for controlling [SavedStateRegistry] of component, via `create()` factory method
 * and [performAttach] and [performRestore] and [performSave] methods.
 */

class SavedStateController private constructor(private val owner: SavedStateRegistryOwner) {
    val savedStateRegistry: SavedStateRegistry = SavedStateRegistry()

    private var attached: Boolean = false

    companion object Factory {
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }

    fun performAttach() {
        with(owner) {
            check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
                "Restarter must be created only during owner's initialization stage"
            }
            lifecycle.addObserver(Recreator(this))
        }
        savedStateRegistry.performAttach(owner.lifecycle)
        // Set only after both attach steps succeed, so a failed check lets a later performRestore
        // retry the attach.
        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!attached) {
            performAttach()
        }
        // Example: restoring in CREATED passes, while STARTED or RESUMED throws.
        check(!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${owner.lifecycle.currentState}"
        }
        savedStateRegistry.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }
}
