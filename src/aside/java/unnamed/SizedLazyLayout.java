/*
 * A pager model whose page count comes from a function kept in snapshot state.
 */
package unnamed;

/**
 * Pager model whose page count is read from a stored function.
 */
public final class SizedLazyLayout extends PagerModel {
    public static final StateSaver SAVER = States.saverOf(new SaveLambdas((byte) 4), new RestoreLambdas((byte) 7));
    public final SnapshotState pageCountState;

    public SizedLazyLayout(int page, float offset, ActionFunction pageCount) {
        super(offset, page);
        this.pageCountState = States.mutableStateOf(pageCount);
    }

    @Override // unnamed.PagerModel
    public final int getPageCount() {
        // The function is invoked on every call, so the count is whatever it returns at that
        // moment.
        return ((Number) ((ActionFunction) this.pageCountState.getValue()).invoke()).intValue();
    }
}
