package feature.optionselector;

import veldaren.ThemedPopupMenu;

/**
 * Label that applies the option selector change and closes the popup
 */
class ApplyActionLabel extends ClickableLabel {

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
	ApplyActionLabel(OptionMenuButtonListener owner, String text, ThemedPopupMenu popup) {
		super(text);
		this.owner = owner;
		this.popup = popup;
	}

	/** Apply and close the popup */
	@Override
	void onMousePressed() {
		// The apply is done through the view's attached button. If apply throws, the popup stays
		// visible.
		OptionSelectorView.getTable(owner.view).apply();
		// A successful press always closes the popup.
		popup.setVisible(false);
	}
}
