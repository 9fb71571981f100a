/*
 * Declares a two-way mapping of integer offsets between original and transformed forms, with
 * clamping in each form.
 */
package unnamed;

public interface OffsetMapper {
    public int originalToTransformed(int i);

    public int transformedToOriginal(int i);

    public int clampOriginal(int i);

    public int clampTransformed(int i);
}
