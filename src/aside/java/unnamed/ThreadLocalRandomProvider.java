/*
 * Supplies the Random held by a RandomThreadLocal; impl() reads it, throws NullPointerException
 * through getClass() if it is null, and casts it.
 */
package unnamed;

import java.util.Random;

public final class ThreadLocalRandomProvider extends PlatformRandomBase {
    public final RandomThreadLocal randomHolder = new RandomThreadLocal((byte) 1);

    @Override
    public final Random impl() {
        Object obj = this.randomHolder.get();
        obj.getClass();
        return (Random) obj;
    }
}
