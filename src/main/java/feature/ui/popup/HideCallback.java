package feature.ui.popup;

/** Told when a popup is hidden. */
public interface HideCallback {

	void onPopupHidden();
}
