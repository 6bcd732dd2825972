package jclient;

/**
 * A row that shows a name of its own, such as a named default.
 */
public interface NamedRow {

    String getName();
}
