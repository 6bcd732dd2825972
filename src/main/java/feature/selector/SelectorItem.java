package feature.selector;

/**
 * An item that a selection dialog offers for a node of a tree, and applies once chosen.
 */
public interface SelectorItem {
}
