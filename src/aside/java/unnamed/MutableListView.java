/*
 * Marker interface combining java.util.List with MappedMarker; it adds no members.
 */
package unnamed;

import java.util.List;

public interface MutableListView extends List, MappedMarker {}
