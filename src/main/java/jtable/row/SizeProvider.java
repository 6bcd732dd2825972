/*
 * Interface for anything that reports its size as an int.
 */
package jtable.row;

public interface SizeProvider {
    int size();
}
