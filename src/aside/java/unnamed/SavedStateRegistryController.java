/*
 * Restores and saves a uo1 controller's state through an Android Bundle under one fixed key.
 * restoreState may succeed only once, and only before the owner's lifecycle reaches STARTED. It
 * keeps the nested bundle, or null, in controller.f and sets g. saveState merges that restored
 * bundle with the bundle each ro1 in controller.d produces, and writes the result only when it is
 * non-empty.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;

public final class SavedStateRegistryController {
	public final uo1 controller;
	public final so1 registryHelper;

	public SavedStateRegistryController(uo1 controller) {
		this.controller = controller;
		this.registryHelper = new so1(controller);
	}

	public final void restoreState(Bundle savedState) {
		uo1 controller = this.controller;
		cs0 owner = controller.a;
		// Runs controller.a() first when e is not yet set.
		if (!controller.e) {
			controller.a();
		}
		// Only lifecycle states below STARTED allow a restore; otherwise qc.q reports the current
		// state. A second restore goes to qc.r.
		if (((fs0)owner.getLifecycle()).h.compareTo(ur0.STARTED) < 0) {
			if (!controller.g) {
				controller.f = (
													   savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
															   ? fz.v("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState)
															   : null
											   );
				controller.g = true;
			} else {
				qc.r("SavedStateRegistry was already restored.");
			}
		} else {
			qc.q(((fs0)owner.getLifecycle()).h, "performRestore cannot be called when owner is ");
		}
	}

	public final void saveState(Bundle outBundle) {
		uo1 controller = this.controller;
		Bundle savedState = si2.e(Arrays.copyOf(new oa1[0], 0));
		Bundle restoredState = controller.f;
		if (restoredState != null) {
			savedState.putAll(restoredState);
		}
		// Locks controller.c while walking d. Because putAll ran first, a provider's entry
		// replaces a restored entry with the same key.
		synchronized (controller.c) {
			for (Map.Entry<String, ro1> entry : controller.d.entrySet()) {
				String key = (String)entry.getKey();
				Bundle state = entry.getValue().a();
				key.getClass();
				savedState.putBundle(key, state);
			}
		}
		// An empty merge writes nothing, so outBundle gets no key at all.
		if (!savedState.isEmpty()) {
			outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState);
		}
	}
}
