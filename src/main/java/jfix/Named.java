package jfix;

/**
 * Something known by a name.
 */
public interface Named {

	String getName();
}
