package pelbetec.selection;

/**
 * A selected item that stands for one contract and is handed on to the windows of a group.
 */
public interface SelectionSymbol {
}
