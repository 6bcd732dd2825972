package jbook;

/**
 * A book window that joins window groups through a group menu.
 */
public interface BookGroupable {

	/** The kind of book window: a group is taken by one window of each kind. */
	String getWindowKind();

	/** The extra item of the group menu was chosen. */
	void onGroupMenuAction();
}
