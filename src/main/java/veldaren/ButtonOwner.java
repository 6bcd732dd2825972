package veldaren;

/**
 * The owner of a button whose every action it handles (see {@link ButtonActionListener}).
 */
abstract class ButtonOwner {

    abstract void onAction();

    static void onAction(ButtonOwner owner) {
        owner.onAction();
    }
}
