/*
 * Empty interface that declares no methods of its own.
 */
package jcolumn.sort;

public interface SortMarker2 {
}
