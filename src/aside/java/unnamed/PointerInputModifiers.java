/*
 * pointerInput wraps key and handler in an h12 and appends it with then; emptyPointerInput is a
 * shared of1 instance.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class PointerInputModifiers {
    public static final of1 emptyPointerInput = new of1(l40.e, null);

    public static final Modifier pointerInput(Modifier modifier, Object key, PointerInputEventHandler handler) {
        return modifier.then(new h12(key, null, handler, 6));
    }
}
