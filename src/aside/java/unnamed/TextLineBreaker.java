/*
 * Finds break boundaries after and before an offset by passing the stored paint, the text and its
 * full length to LineBreakHelper.
 */
package unnamed;

import android.text.TextPaint;

public final class TextLineBreaker extends TextBreakerBase {
    public final CharSequence text;
    public final TextPaint paint;

    public TextLineBreaker(CharSequence text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
    }

    @Override
    public final int nextBoundary(int offset) {
        return LineBreakHelper.nextBreak(this.paint, this.text, this.text.length(), offset);
    }

    @Override
    public final int previousBoundary(int offset) {
        return LineBreakHelper.previousBreak(this.paint, this.text, this.text.length(), offset);
    }
}
