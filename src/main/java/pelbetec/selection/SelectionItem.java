package pelbetec.selection;

/**
 * One selected item of a table or list.
 */
public interface SelectionItem {
}
