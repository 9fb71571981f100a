/*
 * A text command that selects a range and tolerates ends that are out of range or reversed;
 * equality and hash use both ends.
 */
package unnamed;

public final class SetSelectionCommand implements TextCommand {
    public final int start;
    public final int end;

    public SetSelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override // unnamed.TextCommand
    public final void apply(TextBuffer buffer) {
        int length = buffer.text.length();
        int start = this.start;
        // Both ends are clamped to 0..length and then put in order. With 5 characters, start 8 and
        // end 2 become 5 and 2, so the selection is set to 2..5. Equal ends give an empty
        // selection at that point.
        int clampedStart = Ranges.coerceIn(start, 0, length);
        int length2 = buffer.text.length();
        int end = this.end;
        int clampedEnd = Ranges.coerceIn(end, 0, length2);
        if (clampedStart < clampedEnd) {
            buffer.setSelection(clampedStart, clampedEnd);
        } else {
            buffer.setSelection(clampedEnd, clampedStart);
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetSelectionCommand)) {
            return false;
        }
        SetSelectionCommand setSelectionCommand = (SetSelectionCommand) obj;
        if (this.start != setSelectionCommand.start) {
            return false;
        }
        if (this.end != setSelectionCommand.end) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is start times 31 plus end, so equal commands hash alike; (1, 0) and (0, 31)
        // also share a hash.
        return (this.start * 31) + this.end;
    }

    @Override // java.lang.Object
    public final String toString() {
        return Strings.joinInts("SetSelectionCommand(start=", this.start, ", end=", this.end, ")");
    }
}
