/*
 * Each kind is a separate two-argument function. Kinds 0, 1, 3, 5, 6, 7 and 8 keep the first
 * value, kind 2 joins lists, kind 4 refuses to merge, kinds 9 and 10 handle nullable values, and
 * kind 11 compares nodes. Kinds 14 to 16 fold over context elements: 14 counts ThreadElements, 15
 * finds the first one, and 16 records each of them in a ThreadState. Kind 12 and the default do
 * work for its side effects and return Unit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-argument merge and fold functions, selected by {@link #kind}.
 */
public final class SemanticsMerger implements SuspendFunction {
    public final byte kind;

    public SemanticsMerger(byte kind) {
        this.kind = kind;
    }

    /**
     * The int argument is ignored; this constructor always produces kind 12.
     */
    public SemanticsMerger(int unused) {
        this.kind = 12;
    }

    @Override // unnamed.SuspendFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                String str2 = (String) obj2;
                return str;
            case 1:
                Unit unit = (Unit) obj;
                Unit unit1 = (Unit) obj2;
                return unit;
            case 2:
                List list = (List) obj;
                List<? extends Object> list2 = (List) obj2;
                // A null first list returns the second list itself. Otherwise a new list holds the
                // first list's items followed by the second's, and neither input is changed.
                if (list == null) {
                    return list2;
                }
                ArrayList arrayList = new ArrayList(list);
                arrayList.addAll(list2);
                return arrayList;
            case 3:
                RangeValue rangeValue = (RangeValue) obj;
                RangeValue rangeValue2 = (RangeValue) obj2;
                return rangeValue;
            case 4:
                String str3 = (String) obj;
                String str4 = (String) obj2;
                // This kind throws on every call, whatever the two values are.
                throw new IllegalStateException("merge function called on unmergeable property PaneTitle.");
            case 5:
                CollectionValue collectionValue = (CollectionValue) obj;
                CollectionValue collectionValue2 = (CollectionValue) obj2;
                return collectionValue;
            case 6:
                TextValue textValue = (TextValue) obj;
                TextValue textValue2 = (TextValue) obj2;
                return textValue;
            case 7:
                InfoValue infoValue = (InfoValue) obj;
                InfoValue infoValue2 = (InfoValue) obj2;
                return infoValue;
            case 8:
                Boolean bool = (Boolean) obj;
                ((Boolean) obj2).getClass();
                return bool;
            case 9:
                // Two nulls merge to null. A non-null value on either side goes to
                // MergeChecks.fail(), and null is returned if that call comes back.
                if (obj == null && obj2 == null) {
                    return null;
                }
                MergeChecks.fail();
                return null;
            case 10:
                // The first non-null value wins, and two nulls give null.
                return obj == null ? obj2 : obj;
            case 11:
                // Orders two nodes by their traversal index, missing values counting as 0.
                SemanticsItem item = (SemanticsItem) obj;
                SemanticsItem item2 = (SemanticsItem) obj2;
                Object zero = 0.0f;
                SemanticsConfig config = item.config;
                SemanticsKey key = SemanticsKeys.TRAVERSAL_INDEX;
                Object value = config.values.get(key);
                // For example, an index of 1.5 compared with a node that has none compares 1.5
                // with 0 and returns 1, so that node sorts first.
                float floatValue = ((Number) (value == null ? zero : value)).floatValue();
                Object value2 = item2.config.values.get(key);
                return Float.compare(floatValue, ((Number) (value2 != null ? value2 : zero)).floatValue());
            case 12:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is only unboxed, which throws if it is null. The
                // placeholder always receives ChangedFlags.update(1).
                ComposeFunctions.placeholder(ChangedFlags.update(1), composer);
                return Unit.INSTANCE;
            case 13:
                Orientation orientation = Orientation.Vertical;
                ScrollScope scrollScope = (ScrollScope) obj;
                ScrollState scrollState = (ScrollState) obj2;
                return ScrollValues.withOrientation(scrollState.position.current(), ((Orientation) scrollState.orientation.getValue()) == orientation);
            case 14:
                ContextElement childFrame = (ContextElement) obj2;
                if (childFrame instanceof ThreadElement) {
                    // Folding from 0 gives 0 when there is no ThreadElement, the element itself
                    // when there is exactly one, and a count from two onward. The first element
                    // replaces 0, the second finds a non-Integer and yields 2, and the third
                    // yields 3.
                    int intValue = obj instanceof Integer ? ((Integer) obj).intValue() : 1;
                    obj = intValue == 0 ? childFrame : Integer.valueOf(intValue + 1);
                }
                return obj;
            case 15:
                ThreadElement threadElement = (ThreadElement) obj;
                ContextElement childFrame2 = (ContextElement) obj2;
                // The first ThreadElement met is kept, and later ones are passed over.
                return threadElement != null ? threadElement : childFrame2 instanceof ThreadElement ? (ThreadElement) childFrame2 : null;
            case 16:
                ThreadState threadState = (ThreadState) obj;
                ContextElement childFrame3 = (ContextElement) obj2;
                if (childFrame3 instanceof ThreadElement) {
                    ThreadElement element = (ThreadElement) childFrame3;
                    // Each element's updateContext result goes into values, and the element into
                    // elements, at the same index before the index advances. Both arrays need room
                    // for every ThreadElement; one more would throw
                    // ArrayIndexOutOfBoundsException.
                    Object saved = element.updateContext();
                    Object[] values = threadState.values;
                    int index = threadState.index;
                    values[index] = saved;
                    ThreadElement[] elements = threadState.elements;
                    threadState.index = index + 1;
                    elements[index] = element;
                }
                return threadState;
            default:
                // Every kind from 17 up lands here and writes the first argument into the shared
                // default sink.
                ValueSink valueSink = UiConstants.defaultSink;
                Unit unit2 = (Unit) obj2;
                valueSink.put(obj);
                return Unit.INSTANCE;
        }
    }
}
