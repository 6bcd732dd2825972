package jcolumn;

/**
 * Handles the components that a column puts into its cells.
 */
public interface ComponentHandler {
}
