/*
 * Wraps one string so it can serve as a value key: equality and hash code both come from that
 * string alone.
 */
package unnamed;

public final class OpaqueKey {
    public final String key;

    public OpaqueKey(String key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OpaqueKey)) return false;
        // A null key throws NullPointerException here and in hashCode.
        return this.key.equals(((OpaqueKey) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.concat("OpaqueKey(key=", this.key, ")");
    }
}
