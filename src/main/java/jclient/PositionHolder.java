package jclient;

/**
 * Marks an object that holds a source of positions for the views that show them.
 */
public interface PositionHolder {
}
