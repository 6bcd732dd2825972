package feature.optionselector;

import veldaren.ThemedPopupMenu;

/**
 * Label that resets the option selector and closes the popup
 */
class ResetActionLabel extends ClickableLabel {

	/** Button owning the menu */
	final OptionMenuButtonListener	owner;

	/** Popup menu */
	final ThemedPopupMenu				popup;

	/**
	 * Create label
	 * 
	 * @param owner
	 *            Owning button
	 * @param text
	 *            Text to show
	 * @param popup
	 *            Popup
	 */
	ResetActionLabel(OptionMenuButtonListener owner, String text, ThemedPopupMenu popup) {
		super(text);
		this.owner = owner;
		this.popup = popup;
	}

	/** Reset and close the popup */
	@Override
	void onMousePressed() {
		// The reset is done through the view's attached button. If reset throws, the popup stays
		// visible.
		OptionSelectorView.getTable(owner.view).reset();
		// A successful press always closes the popup.
		popup.setVisible(false);
	}
}
