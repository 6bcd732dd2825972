/*
 * Builds a route box over three routes with SMART chosen and takes the tree of its popup. It then
 * feeds Space to the tree on a route and on that route's parent group, checking the chosen route
 * after each.
 */
package veldaren.table;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * The route box of an order: Space on a route of its popup's tree chooses that route; on a group
 * of routes it keeps the route chosen.
 */
public class DestinationTreePopupTest {

	@Test
	public void spaceOnARouteChoosesItAndOnAGroupKeepsTheRoute() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ComboBox combo = new ComboBox(new RouteTreeModel(Arrays.asList("SMART", "ARCA", "ISLAND")), "SMART");
				assertEquals("SMART", String.valueOf(combo.getSelectedRoute()));
				// The popup is the UI's first accessible child, and the popup's first component is
				// the tree view.
				DestinationTreePopup popup = (DestinationTreePopup) combo.getUI().getAccessibleChild(combo, 0);
				JTree tree = DestinationTreeView.getTree((DestinationTreeView) popup.getComponent(0));

				TreeNode island = combo.getRoutes().find("ISLAND");
				space(tree, new TreePath(island.getPath()));
				assertEquals(island, combo.getSelectedRoute());

				space(tree, new TreePath(((TreeNode) island.getParent()).getPath()));
				assertEquals(island, combo.getSelectedRoute());
			}
		});
	}

	/**
	 * Selects the path, then calls keyTyped on every key listener of the tree directly, so no
	 * focus or showing window is needed.
	 */
	private static void space(JTree tree, TreePath path) {
		tree.setSelectionPath(path);
		KeyEvent space = new KeyEvent(tree, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ' ');
		for (KeyListener listener : tree.getKeyListeners()) {
			listener.keyTyped(space);
		}
	}
}
