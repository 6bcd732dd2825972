package portfolio;

/**
 * Asks once more for the focus of the cell editor's text, once the editor is showing, and selects
 * its text so that typing replaces it.
 */
class FocusRetryTask implements Runnable {
	final FocusTextComponentTask owner;

	FocusRetryTask(FocusTextComponentTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.text.isFocusOwner()) {
			owner.text.requestFocusInWindow();
		}
		owner.text.selectAll();
	}
}
