/*
 * Immutable value holding one elliptical arc segment: two radii, a rotation theta, the two
 * arc-choice flags and a start point, handed to kc1 with the constant 3. equals, hashCode and
 * toString each cover all seven fields, so two instances built from the same arguments compare
 * equal and print identically.
 */
package unnamed;

public final class ArcTo extends kc1 {
    public final float horizontalEllipseRadius;
    public final float verticalEllipseRadius;
    public final float theta;
    public final boolean isMoreThanHalf;
    public final boolean isPositiveArc;
    public final float arcStartX;
    public final float arcStartY;

    public ArcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartX, float arcStartY) {
        super(3);
        this.horizontalEllipseRadius = horizontalEllipseRadius;
        this.verticalEllipseRadius = verticalEllipseRadius;
        this.theta = theta;
        this.isMoreThanHalf = isMoreThanHalf;
        this.isPositiveArc = isPositiveArc;
        this.arcStartX = arcStartX;
        this.arcStartY = arcStartY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArcTo)) {
            return false;
        }
        ArcTo arcTo = (ArcTo) obj;
        // Float.compare is used rather than ==, so two NaN values count as equal while 0.0f and
        // -0.0f do not; this matches Float.hashCode in hashCode, which keeps equal objects at
        // equal hashes.
        return Float.compare(this.horizontalEllipseRadius, arcTo.horizontalEllipseRadius) == 0 && Float.compare(this.verticalEllipseRadius, arcTo.verticalEllipseRadius) == 0 && Float.compare(this.theta, arcTo.theta) == 0 && this.isMoreThanHalf == arcTo.isMoreThanHalf && this.isPositiveArc == arcTo.isPositiveArc && Float.compare(this.arcStartX, arcTo.arcStartX) == 0 && Float.compare(this.arcStartY, arcTo.arcStartY) == 0;
    }

    @Override
    public final int hashCode() {
        // Starts from horizontalEllipseRadius's hash times 31, folds in the remaining fields in
        // declaration order through the helper calls, each given 31, and adds arcStartY's hash
        // last.
        return Float.hashCode(this.arcStartY) + StringBuilderUtil.a(this.arcStartX, StringBuilderUtil.f(StringBuilderUtil.f(StringBuilderUtil.a(this.theta, StringBuilderUtil.a(this.verticalEllipseRadius, Float.hashCode(this.horizontalEllipseRadius) * 31, 31), 31), 31, this.isMoreThanHalf), 31, this.isPositiveArc), 31);
    }

    @Override
    public final String toString() {
        StringBuilder p = StringBuilderUtil.p("ArcTo(horizontalEllipseRadius=", this.horizontalEllipseRadius, ", verticalEllipseRadius=", this.verticalEllipseRadius, ", theta=");
        p.append(this.theta);
        p.append(", isMoreThanHalf=");
        p.append(this.isMoreThanHalf);
        p.append(", isPositiveArc=");
        p.append(this.isPositiveArc);
        p.append(", arcStartX=");
        p.append(this.arcStartX);
        p.append(", arcStartY=");
        p.append(this.arcStartY);
        p.append(")");
        return p.toString();
    }
}
