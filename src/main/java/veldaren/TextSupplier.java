package veldaren;

/**
 * Gives a text when it is needed, so that it follows the state it describes.
 */
public interface TextSupplier {

    String getText();
}
