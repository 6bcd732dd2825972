package veldaren;

/**
 * A source of one action: every action event it hears (see {@link ActionHandler}) performs it.
 */
abstract class ActionSource {

    abstract void performAction();

    static void performAction(ActionSource source) {
        source.performAction();
    }
}
