package obtator.trader.common.traverse;

/**
 * A point of the keyboard traversal of a view, such as the anchor of a context menu.
 */
public interface TraverseNode {
}
