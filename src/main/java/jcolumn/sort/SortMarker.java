package jcolumn.sort;

/**
 * Marker interface.
 */
public interface SortMarker {
}
