package trader.common.activity;

import feature.font.FontType;

import jclient.DisplaySettings;

import pelbetec.selection.SelectionHub;

/**
 * Makes the activity view of a window, when the client offers one.
 */
public interface ActivityViewFactory {

	boolean isAvailable();

	/**
	 * @param viewSettings the saved layout of the view
	 */
	ActivityView createView(Object viewSettings, DisplaySettings displaySettings, FontType fontType);

	/** Lets the views report their selections to the hub. */
	void install(SelectionHub hub);

	void uninstall(SelectionHub hub);
}
