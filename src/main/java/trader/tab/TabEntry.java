package trader.tab;

import javax.swing.JPopupMenu;

import belvalio.BladeTabsType;

/**
 * A tab as a tab bar shows it: the bars it is shown in and the menu of its button.
 */
public interface TabEntry {

	/** Whether the tab is shown in a tab bar of the type. */
	boolean isShownIn(BladeTabsType type);

	/** The menu of the tab's button; null for none. */
	JPopupMenu getPopupMenu();
}
