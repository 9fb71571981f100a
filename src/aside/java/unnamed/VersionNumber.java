/*
 * Version with major and minor parts and two required strings; ordering compares major, then
 * minor, and ignores name and value, e.g. 2.5 sorts after 2.3 since 5 - 3 = 2.
 */
package unnamed;

public final class VersionNumber implements Comparable {
    public final int major;
    public final int minor;
    public final String name;
    public final String value;

    public VersionNumber(int major, int minor, String name, String value) {
        // getClass throws NullPointerException here, so neither string can be null.
        name.getClass();
        value.getClass();
        this.major = major;
        this.minor = minor;
        this.name = name;
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        VersionNumber versionNumber = (VersionNumber) obj;
        versionNumber.getClass();
        int i = this.major - versionNumber.major;
        return i == 0 ? this.minor - versionNumber.minor : i;
    }
}
