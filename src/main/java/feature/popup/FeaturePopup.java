package feature.popup;

/**
 * The features that, when the account may not use them, show a popup saying so; each names the
 * message key of its title.
 */
public enum FeaturePopup {
	DAILY_LINEUP("Daily_lineup");

	private final String titleKey;

	FeaturePopup(String titleKey) {
		this.titleKey = titleKey;
	}

	String getTitleKey() {
		return titleKey;
	}
}
