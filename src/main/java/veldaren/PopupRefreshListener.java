/*
 * Refreshes the combo box's popup helper when its popup is about to show, about to hide or is
 * canceled; all three events trigger the same update.
 */
package veldaren;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupRefreshListener implements PopupMenuListener {
	final SectionsComboBox comboBox;

	PopupRefreshListener(SectionsComboBox comboBox) {
		this.comboBox = comboBox;
	}
	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
						SectionsComboBox.getPopupHelper(this.comboBox).update();
					}

	@Override
					public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
						SectionsComboBox.getPopupHelper(this.comboBox).update();
					}

	@Override
					public void popupMenuCanceled(PopupMenuEvent e) {
						SectionsComboBox.getPopupHelper(this.comboBox).update();
					}
}
