package veldaren;

/**
 * Handles the action of an {@link OwnerAction}.
 */
abstract class OwnerHandler {

    abstract void handleAction();

    static void handleAction(OwnerHandler handler) {
        handler.handleAction();
    }
}
