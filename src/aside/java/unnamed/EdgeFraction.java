/*
 * Fraction value whose kind fixes the result of fraction: kind 0 gives 0.0 and any other kind
 * gives 1.0. Every chain operation hands itself to ChainHelpers in the same way for every kind, so
 * kind affects only fraction. ZERO_KIND is a shared instance of kind 0.
 */
package unnamed;

public final class EdgeFraction implements FractionOperations {
    /**
     * Shared kind 0 instance, whose fraction is 0.0.
     */
    public static final EdgeFraction ZERO_KIND = new EdgeFraction((byte) 0);
    public final byte kind;

    public EdgeFraction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final FractionChain prepend(FractionChain chain) {
        // Both branches delegate identically, so prepending does not depend on kind.
        switch(this.kind) {
            case 0: {
                return ChainHelpers.prependTo(this, chain);
            }
            default: {
                return ChainHelpers.prependTo(this, chain);
            }
        }
    }

    @Override
    public final WrappedFraction wrapWith(FractionOperand operand) {
        switch(this.kind) {
            case 0: {
                return ChainHelpers.wrapWith(this, operand);
            }
            default: {
                return ChainHelpers.wrapWith(this, operand);
            }
        }
    }

    @Override
    public final float fraction() {
        switch(this.kind) {
            case 0: {
                return 0.0f;
            }
            default: {
                return 1.0f;
            }
        }
    }

    @Override
    public final Object fold(ContentFunction function, Object initial) {
        switch(this.kind) {
            case 0: {
                return function.invoke(initial, this);
            }
            default: {
                return function.invoke(initial, this);
            }
        }
    }

    @Override
    public final FractionChain append(FractionOperand operand) {
        switch(this.kind) {
            case 0: {
                return ChainHelpers.appendTo(this, operand);
            }
            default: {
                return ChainHelpers.appendTo(this, operand);
            }
        }
    }
}
