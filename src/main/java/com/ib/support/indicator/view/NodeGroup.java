package com.ib.support.indicator.view;

/**
 * A node that holds other nodes.
 */
public interface NodeGroup extends Node {
	Iterable<Node> getItems();

	void addItem(Node node);
}
