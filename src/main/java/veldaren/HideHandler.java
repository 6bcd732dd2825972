package veldaren;

/**
 * Told when the popup of a {@link WindowMessagePopup} hid itself (timeout or user activity), so
 * the message popup lets go of it as well.
 */
class HideHandler {

    private final WindowMessagePopup owner;

    HideHandler(WindowMessagePopup owner) {
        this.owner = owner;
    }

    void popupHidden() {
        owner.hide();
    }
}
