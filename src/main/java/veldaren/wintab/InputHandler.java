package veldaren.wintab;

/**
 * Handles what the user enters in a wintab panel; the panel hands it on to the model behind it.
 */
public interface InputHandler {
}
