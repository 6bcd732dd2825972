package portfolio;

import javax.swing.JPopupMenu;

/** A component that shows a popup menu of its own. */
interface PopupMenuHost {
	JPopupMenu getHostedMenu();
}
