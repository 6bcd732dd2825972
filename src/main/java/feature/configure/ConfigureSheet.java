package feature.configure;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The configuration sheet of the client: the tree of the configuration pages. It counts as
 * disposed while it is not shown.
 */
public class ConfigureSheet {

	/** The tree of the configuration pages. */
	public static class Tree extends JTree {
		public Tree() {
			super(new DefaultTreeModel(new DefaultMutableTreeNode("Configuration")));
		}

		/** Shows the pages again, as they now are. */
		public void refresh() {
			((DefaultTreeModel) getModel()).reload();
		}
	}

	private final Tree tree = new Tree();
	private boolean disposed = true;

	public boolean isDisposed() {
		return disposed;
	}

	public void setDisposed(boolean disposed) {
		this.disposed = disposed;
	}

	public Tree getTree() {
		return tree;
	}
}
