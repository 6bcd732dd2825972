package feature.volatilitylab.base;

/**
 * Runs when the settings popup of a lab tool goes: the form's settings are applied to the tool.
 */
class SettingsApplyTask implements Runnable {

	final SettingsPopupPanel contents;
	final ContentPresenterBase<?, ?> presenter;

	SettingsApplyTask(SettingsPopupPanel contents, ContentPresenterBase<?, ?> presenter) {
		this.contents = contents;
		this.presenter = presenter;
	}

	@Override
	public void run() {
		contents.apply(presenter);
	}
}
