package feature.ui.popup;

/** Told when a popup is hidden: the listeners that a popup's hide listener list holds. */
public interface PopupHideListener extends HideCallback {
}
