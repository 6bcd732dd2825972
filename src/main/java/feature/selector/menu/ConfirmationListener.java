package feature.selector.menu;

/**
 * Told whether the user confirmed or cancelled.
 */
public interface ConfirmationListener extends DialogCallback {
}
