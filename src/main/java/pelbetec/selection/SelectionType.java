package pelbetec.selection;

/**
 * What a selection holds, for the actions that open only for some kinds.
 */
public enum SelectionType {
	SINGLE_CONTRACT,
	OPTION
}
