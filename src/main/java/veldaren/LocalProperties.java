package veldaren;

/**
 * Properties that a component keeps for itself and applies again after each of its actions (see
 * {@link ActionForwarder}).
 */
abstract class LocalProperties {

    /** Applies the properties after an action. */
    abstract void onAction();

    static void onAction(LocalProperties properties) {
        properties.onAction();
    }
}
