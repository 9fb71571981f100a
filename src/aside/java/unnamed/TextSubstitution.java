/*
 * Pairs an original text with a mutable replacement, a flag for whether the substitution is shown,
 * and an optional cached layout. Equality and hashing use all four fields, so changing a public
 * field also changes the hash.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextSubstitution {
    public final String original;
    public String replacement;
    public boolean showingSubstitution;
    public LayoutCache layoutCache;

    public TextSubstitution(String original, String initialTargetText) {
        this.original = original;
        this.replacement = initialTargetText;
        this.showingSubstitution = false;
        this.layoutCache = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TextSubstitution)) return false;
        TextSubstitution other = (TextSubstitution) obj;
        // Intrinsics.areEqual treats two nulls as equal, so null fields compare without throwing.
        if (!Intrinsics.areEqual(this.original, other.original)) return false;
        if (!Intrinsics.areEqual(this.replacement, other.replacement)) return false;
        if (this.showingSubstitution != other.showingSubstitution) return false;
        if (!Intrinsics.areEqual(this.layoutCache, other.layoutCache)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Only original must be non-null here. The other fields are folded in the order equals
        // compares them, and a null cache adds 0.
        int hash = this.original.hashCode() * 31;
        int hash2 = StringBuilderUtil.hashBoolean(StringBuilderUtil.hashString(hash, 31, this.replacement), 31, this.showingSubstitution);
        LayoutCache cache = this.layoutCache;
        return hash2 + (cache == null ? 0 : cache.hashCode());
    }

    @Override
    public final String toString() {
        LayoutCache cache = this.layoutCache;
        boolean showing = this.showingSubstitution;
        // Original and replacement are left out, so unequal instances can print identically.
        StringBuilder sb = new StringBuilder();
        sb.append("TextSubstitution(layoutCache=");
        sb.append(cache);
        sb.append(", isShowingSubstitution=");
        sb.append(showing);
        sb.append(")");
        return sb.toString();
    }
}
