package veldaren.wintab;

/**
 * Handles what happens to the tab of a tabable view.
 */
public interface TabHandler {
}
