/*
 * Interface with one query, which reports whether sorting is enabled.
 */
package jcolumn.sort;

public interface Sortable {
    boolean isEnabled();
}
