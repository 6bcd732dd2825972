package veldaren.wintab;

/**
 * The container of the tabs that a wintab tab holds within itself.
 */
public interface TabContainer {
}
