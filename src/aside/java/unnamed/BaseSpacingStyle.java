/*
 * Abstract type adding only one shared static nq, built with byte 10.
 */
package unnamed;

public abstract class BaseSpacingStyle extends gy0 implements d92 {
    public static final nq defaultSpacing = new nq((byte) 10);
}
