/*
 * Describes a text input modifier through three values. f() builds a uq0 node from them, and g()
 * moves an existing node onto this element's values. When the node's r flag is set, g() first
 * calls g() and k() on the node's old adapter, then registers the node as the new adapter's a.
 * equals checks the adapter with ok0.h but compares the state and the selection manager by
 * reference.
 */
package unnamed;

final class LegacyTextInputModifierElement extends my0 {
	public final a7 serviceAdapter;
	public final zq0 legacyTextFieldState;
	public final e52 textFieldSelectionManager;

	public LegacyTextInputModifierElement(a7 serviceAdapter,
			zq0 legacyTextFieldState, e52 textFieldSelectionManager) {
		this.serviceAdapter = serviceAdapter;
		this.legacyTextFieldState = legacyTextFieldState;
		this.textFieldSelectionManager = textFieldSelectionManager;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof LegacyTextInputModifierElement other2)) {
			return false;
		}
		if (!ok0.h(this.serviceAdapter,
				other2.serviceAdapter)) {
			return false;
		}
		if (this.legacyTextFieldState != other2.legacyTextFieldState) {
			return false;
		}
		return this.textFieldSelectionManager == other2.textFieldSelectionManager;
	}

	@Override
	public final gy0 f() {
		return new uq0(this.serviceAdapter, this.legacyTextFieldState, this.textFieldSelectionManager);
	}

	@Override
	public final void g(gy0 modifierNode) {
		uq0 node = (uq0) modifierNode;
		// Detach the node from its previous adapter before switching adapters
		if (node.r) {
			node.s.g();
			node.s.k(node);
		}
		a7 adapter = this.serviceAdapter;
		node.s = adapter;
		// Only a node flagged r registers itself on the new adapter. If that adapter already holds
		// a node in a, oi0.c reports it first.
		if (node.r) {
			if (adapter.a != null) {
				oi0.c("Expected textInputModifierNode to be null");
			}
			adapter.a = node;
		}
		zq0 state = this.legacyTextFieldState;
		node.t = state;
		node.u = this.textFieldSelectionManager;
	}

	@Override
	public final int hashCode() {
		// Mixes the three hashes as (adapter * 31 + state) * 31 + manager.
		return this.textFieldSelectionManager.hashCode() + ((this.legacyTextFieldState.hashCode() + (this.serviceAdapter.hashCode() * 31)) * 31);
	}

	@Override
	public final String toString() {
		return "LegacyAdaptingPlatformTextInputModifier(serviceAdapter=" + this.serviceAdapter + ", legacyTextFieldState=" + this.legacyTextFieldState + ", textFieldSelectionManager=" + this.textFieldSelectionManager + ')';
	}
}
