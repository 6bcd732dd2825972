package elrelin;

/**
 * Chooses the rows of a sortable view.
 */
public interface RowFilter {
}
