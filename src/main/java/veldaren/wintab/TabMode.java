package veldaren.wintab;

/**
 * How a tab is shown in its page.
 */
public enum TabMode {
    DEFAULT
}
