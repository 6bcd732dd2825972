package feature.configure.data_holders;

/**
 * Runs the actions of the settings panels on their list models.
 */
final class ListModelActions {
	private ListModelActions() {
	}

	/** Replaces the model's items with its defaults. */
	static void runAction(ConfigListModel model) {
		model.load(model.getDefaultItems());
	}
}
