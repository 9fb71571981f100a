/*
 * Single-method interface mapping one double to another double.
 */
package unnamed;

public interface DoubleUnaryFunction {
    double apply(double  value);
}
