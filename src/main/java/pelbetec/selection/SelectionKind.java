package pelbetec.selection;

/**
 * What the contracts of a selection are: all options, or anything else.
 */
public enum SelectionKind {
	OPTIONS,
	OTHER
}
