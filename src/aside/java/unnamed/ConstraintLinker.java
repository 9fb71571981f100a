/*
 * Positions two referenced items when invoked with a Placement. The start item is placed with its
 * side and a fixed gap, and the end item with its side and a gap read from gapSource.
 */
package unnamed;

/**
 * Places two items into the given placement scope when invoked.
 */
public final class ConstraintLinker implements PageFetcher {
    public final PlacedItem startRef;
    public final int startSide;
    public final int startGap;
    public final PlacedItem endRef;
    public final int endSide;
    public final ResultCollector gapSource;

    public ConstraintLinker(PlacedItem startRef, int startSide, int startGap, PlacedItem endRef, int endSide, ResultCollector gapSource) {
        this.startRef = startRef;
        this.startSide = startSide;
        this.startGap = startGap;
        this.endRef = endRef;
        this.endSide = endSide;
        this.gapSource = gapSource;
    }

    @Override // unnamed.PageFetcher
    public final Object transform(Object obj) {
        Placement referables = (Placement) obj;
        Placement.place(referables, this.startRef, this.startSide, this.startGap);
        // gapSource.offset is read at call time, so a gap that changes after construction takes
        // effect at the next placement.
        Placement.place(referables, this.endRef, this.endSide, this.gapSource.offset);
        return Unit.INSTANCE;
    }
}
