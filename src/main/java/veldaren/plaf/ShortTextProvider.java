package veldaren.plaf;

/**
 * Gives the short text that a narrow component shows in place of the full one.
 */
public interface ShortTextProvider {

    String getShortText();
}
