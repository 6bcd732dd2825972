package pelbetec.selection;

/**
 * Something that can be the selected element of a window, such as a table that a popup menu was
 * opened on.
 */
public interface Selectable {

	/** Nothing selected. */
	Selectable NONE = new Selectable() {
	};
}
