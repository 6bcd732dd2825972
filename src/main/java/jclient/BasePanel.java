package jclient;

/**
 * Something that shows a view of the client's data, such as a table; views reach their owner
 * through it.
 */
public interface BasePanel {
}
