package jtable.row;

import java.util.ArrayList;

/**
 * The nodes of a row tree, such as a node's children or the path from the root to a row.
 */
public class NodeList extends ArrayList<RowNode> {
}
