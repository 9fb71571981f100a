/*
 * Adapts a three-argument call into Launcher.DEFAULT.launch, passing the captured callback, state
 * and enabled flag along with the composer.
 */
package unnamed;

public final class ThreeArgInvoker implements TripleFunction {
    public final ResultCallback callback;
    public final ViewState state;
    public final boolean enabled;

    public ThreeArgInvoker(ResultCallback callback, ViewState state, boolean enabled) {
        this.callback = callback;
        this.state = state;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        ContainerScope containerScope = (ContainerScope) scope;
        ComposerHandle composerInstance = (ComposerHandle) composer;
        ((Number) flags).intValue();
        // The container scope is cast but not passed on; the composer is passed through unchanged.
        Launcher.DEFAULT.launch(this.callback, null, this.state, this.enabled, 0L, composerInstance, 196608);
        return UnitValue.INSTANCE;
    }
}
