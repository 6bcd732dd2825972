/*
 * Empty interface with no members; implementing types are only tagged by it.
 */
package jtable.row;

public interface Marker {}
