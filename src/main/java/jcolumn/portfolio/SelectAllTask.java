package jcolumn.portfolio;

/**
 * Selects the text of the editor's field once a target is shown, so that typing replaces it.
 */
class SelectAllTask implements Runnable {

	private final TargetEditorPanel panel;

	SelectAllTask(TargetEditorPanel panel) {
		this.panel = panel;
	}

	public void run() {
		TargetEditorPanel.getTextField(panel).selectAll();
	}
}
