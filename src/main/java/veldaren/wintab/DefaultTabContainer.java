package veldaren.wintab;

/**
 * The container a wintab tab gets when it holds no nested tabs of its own kind.
 */
public class DefaultTabContainer implements TabContainer {
}
