package elrelin;

/**
 * The model of a sortable view: what its rows are made from.
 */
public interface Model {
}
