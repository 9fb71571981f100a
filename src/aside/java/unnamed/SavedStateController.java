/*
 * Ties a saved-state registry to its owner's lifecycle. attach() may only run while the owner is
 * still INITIALIZED and not yet attached; it then attaches the registry and registers a lifecycle
 * observer built around this controller.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateController {
    public boolean attached;
    public Bundle restoredState;
    public boolean restored;
    public final SavedStateOwner owner;
    public final RegistryState registry;
    public final ComponentList components = new ComponentList((byte) 11);
    public final LinkedHashMap providers = new LinkedHashMap<>();
    public boolean enabled = true;

    public SavedStateController(SavedStateOwner savedStateRegistryOwner, RegistryState savedStateRegistry) {
        this.owner = savedStateRegistryOwner;
        this.registry = savedStateRegistry;
    }

    public final void attach() {
        // Each check returns right after failing, so a rejected call attaches nothing.
        if (((LifecycleRegistry) this.owner.getLifecycle()).currentState != LifecycleState.INITIALIZED) {
            IllegalStateHandler.fail("Restarter must be created only during owner's initialization stage");
            return;
        }
        if (this.attached) {
            IllegalStateHandler.fail("SavedStateRegistry was already attached.");
            return;
        }
        this.registry.performAttach();
        this.owner.getLifecycle().addObserver(new ObserverAdapter(this, (byte) 1));
        // Set last, so a second call fails at the already-attached check.
        this.attached = true;
    }
}
