/*
 * Styled popup-menu UI that removes the popup's border once the standard defaults are installed.
 */
package portfolio;

import veldaren.plaf.StyledPopupMenuUI;

class PopupBorderlessUI extends StyledPopupMenuUI {
	final PopupMenuHost owner;
	
	PopupBorderlessUI(PopupMenuHost m) { owner = m; }	
	
	@Override public void installDefaults() { super.installDefaults(); popupMenu.setBorder(null); }
}
