package pelbetec.selection;

/**
 * One entry of a selection: a contract or an order row.
 */
public interface SelectionEntry {
}
