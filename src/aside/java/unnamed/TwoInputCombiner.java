/*
 * Change operation with no int and two object arguments whose execute passes both objects to
 * applier.apply; the single shared instance uses tag 2.
 */
package unnamed;

public final class TwoInputCombiner extends ChangeOperation {
    public static final TwoInputCombiner instance = new TwoInputCombiner(0, 2, 2);

    @Override
    public final void execute(OperationArgs args, NodeApplier applier, SlotWriterHandle writer, RememberTracker tracker, OperationContext context) {
        applier.apply(args.objectAt(0), args.objectAt(1));
    }

    public TwoInputCombiner(int intCount, int objectCount, int tag) {
        super(intCount, objectCount, tag);
    }
}
