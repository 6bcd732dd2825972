package jclient;

/**
 * Told how the user answered a confirmation of an order: cancelled, or confirmed.
 */
public interface ConfirmListener {
    void onConfirm(boolean cancelled);
}
