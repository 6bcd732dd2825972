package jutils;

/**
 * Tells which strings to keep.
 */
public interface StringFilter {

	boolean accept(String s);
}
