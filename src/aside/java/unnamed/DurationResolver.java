/*
 * Callback that computes a long from a size, a space and a vm0 direction.
 */
package unnamed;

public interface DurationResolver {
    long resolve(long size, long space, vm0 layoutDirection);
}
