package jutils;

/**
 * What adding an element to a holder did: it was added, or the holder had it already.
 */
public enum AddResult {
	ADDED, EXISTS
}
