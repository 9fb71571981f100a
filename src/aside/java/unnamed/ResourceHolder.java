/*
 * Mutable box for one Resource reference, which stays null until assigned.
 */
package unnamed;

public final class ResourceHolder {

    public Resource resource;

    public ResourceHolder() {
        super();
    }

}
