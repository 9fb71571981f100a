/*
 * Declares an indexed table of objects with size, lookup, composer-aware insertion and search by
 * value; getOrNull returns null unless overridden.
 */
package unnamed;

public interface SlotTable {
	public int size();

	public Object get(int i);

	public default Object getOrNull(int i) {
		return null;
	}

	public void insertAt(int i, Object obj, ld0 composer, int i2);

	public int indexOfValue(Object obj);
}
