package veldaren.table;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * The route combo box of an order: it shows the route chosen, and its popup the routes of the
 * contract as a tree (see {@link DestinationTreePopup}); the default route is chosen first.
 */
public class ComboBox extends JComboBox<Object> {

	private final RouteTreeModel routes;
	private final TreeNode defaultNode;

	public ComboBox(RouteTreeModel routes, String defaultRoute) {
		// the box holds the routes, so that the one chosen in the popup's tree can be selected
		super(new DefaultComboBoxModel<Object>(routes.getRoutes().toArray()));
		this.routes = routes;
		this.defaultNode = routes.find(defaultRoute);
		setSelectedItem(defaultNode);
		setUI(new DestinationTreeComboUI(this));
	}

	/** The routes the popup shows. */
	public RouteTreeModel getRoutes() {
		return routes;
	}

	/** The route chosen first; null when the routes have none of its name. */
	public TreeNode getDefaultNode() {
		return defaultNode;
	}

	/** The route chosen; null while none is. */
	public TreeNode getSelectedRoute() {
		return (TreeNode) getSelectedItem();
	}

	@Override
	public void updateUI() {
		if (routes != null) {
			setUI(new DestinationTreeComboUI(this));
		}
	}
}
