package feature.popup;

import java.awt.Component;

import ji18n.Language;

import jutils.Dispatcher;

/**
 * Tells the user that a feature is not available to the account.
 */
public final class PopupLauncher {

	private PopupLauncher() {
	}

	public static void show(Component parent, FeaturePopup popup) {
		Dispatcher.showMessage(parent, Language.get(popup.getTitleKey()) + ": " + Language.get("Not_available"));
	}
}
