/*
 * Declares a lookup that returns an sn1 for a resource name.
 */
package unnamed;

public interface ResourceLocator {
	public sn1 findResource(String name);
}
