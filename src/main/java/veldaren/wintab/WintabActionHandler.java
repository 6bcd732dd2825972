package veldaren.wintab;

/**
 * Handles the actions of a wintab tab's toolbar and menus.
 */
public interface WintabActionHandler {
}
