/*
 * Both kinds read the ripple config current at the node. Kind 0 keeps node.delegate in step with
 * that config: a missing config removes any delegate, and a present config with no delegate yet
 * gets a new one. The new delegate receives a kind 1 provider for the same node, so the alpha is
 * looked up whenever the delegate asks for it rather than fixed when the delegate is made.
 */
package unnamed;

/**
 * Kind 0 attaches or detaches the ripple delegate of an indication node;
 * kind 1 supplies the delegate's default value.
 */
public final class OverlayProvider implements ActionFunction {
    public final byte kind;
    public final IndicationNode owner;

    public OverlayProvider(IndicationNode node, byte kind) {
        this.kind = kind;
        this.owner = node;
    }

    @Override // unnamed.ActionFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                IndicationNode node = this.owner;
                RippleConfig config = (RippleConfig) CompatUtils.currentValueOf(node, RippleLocals.LOCAL_CONFIG);
                RippleDelegate delegate = node.delegate;
                if (config == null) {
                    if (delegate != null) {
                        node.undelegate(delegate);
                    }
                    node.delegate = null;
                } else if (delegate == null) {
                    ColorLambda colorLambda = new ColorLambda(node);
                    OverlayProvider overlayProvider = new OverlayProvider(node, (byte) 1);
                    Interactions interactions = node.interactions;
                    boolean bounded = node.bounded;
                    float radius = node.radius;
                    RippleAlpha alpha = RippleDefaults.DEFAULT_ALPHA;
                    RippleDelegate newDelegate = new RippleDelegate(interactions, bounded, radius, colorLambda, overlayProvider);
                    // The delegate is attached to the node first and then recorded in the field
                    // that the next call checks.
                    node.delegateTo(newDelegate);
                    node.delegate = newDelegate;
                }
                return Unit.INSTANCE;
            // Every kind other than 0 returns the config's ripple alpha, or the default one.
            default:
                IndicationNode node2 = this.owner;
                RippleConfig config2 = (RippleConfig) CompatUtils.currentValueOf(node2, RippleLocals.LOCAL_CONFIG);
                return config2 != null && config2.rippleAlpha != null ? config2.rippleAlpha : RippleDefaults.DEFAULT_ALPHA;
        }
    }
}
