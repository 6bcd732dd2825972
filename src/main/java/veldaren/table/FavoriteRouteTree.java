package veldaren.table;

import feature.destination.FavoriteRoutes;
import feature.destination.RouteSelectionView;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import obtator.jutils.thread.DelayedTimer;

/**
 * The tree component which displays routes. Tooltips of its entries are
 * resolved by {@link FavoriteRoutes}.
 */
class FavoriteRouteTree extends JTree implements RouteSelectionView {

	/**
	 * Left child indent in pixels, reapplied on every setUI call.
	 */
	public static final int LEFT_CHILD_INDENT = 4;

	private RouteTreeUI treeUI;
	private RouteTreeCellRenderer renderer;
	private boolean processingKey;
	private boolean expanding;
	private boolean settingPaths;
	/**
	 * These state flags are exposed through the static accessors at the end of the class.
	 */
	private boolean selectionActive;

	/**
	 * The delayed timer restarted on each tooltip request.
	 * @see FavoriteRouteTree#getToolTipText(java.awt.event.MouseEvent) 
	 */
	private DelayedTimer scheduler = DelayedTimer.create(40, new TooltipTimerTask(this));

	
	/**
	 * @return <CODE>true</CODE> while a key binding is being processed
	 */
	public boolean isKeyProcessing() {
		return processingKey;
	}

	/**
	 * @return <CODE>true</CODE> if the tree is expanded programmatically with
	 * {@link #restorePaths(Enumeration)}
	 * @see #restorePaths(Enumeration)
	 */
	public boolean isSettingPaths() {
		return settingPaths;
	}


	public void setExpanding(boolean value) {
		expanding = value;
	}
	

	// construction

	/**
	 * Creates the tree. All the specified actions are performed here.
	 */
	FavoriteRouteTree(RouteTreeModel model, RouteTreeHandler mouseHandler, RouteTreeCellRenderer renderer) {
		super(model);
		this.renderer = renderer;
		// The background matches the renderer's non-selected color, so unselected rows blend into
		// the tree.
		setBackground(this.renderer.getBackgroundNonSelectionColor());
		setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		setCellRenderer(this.renderer);
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		setRootVisible(false);
		putClientProperty("JTree.lineStyle", "Horisontal");
		// A single click toggles a node's expansion.
		setToggleClickCount(1);
		installListeners(mouseHandler);
		// Expanding a node does not scroll the tree to show its children.
		setScrollsOnExpand(false);
		// A non-null tooltip registers the tree with the ToolTipManager. The text itself comes
		// from getToolTipText(MouseEvent).
		setToolTipText(""); // We need tooltips 
	}


	private void installListeners(RouteTreeHandler mouseHandler) {
		this.addMouseMotionListener( new RouteTreeMotionListener(this) );
		this.addMouseListener(new RouteTreeMouseListener(this, mouseHandler) );
		this.addTreeWillExpandListener( new RouteTreeExpandListener(this) );
	}

	/**
	 * Sets a UI delegate for this tree. Only {@link RouteTreeUI} is used as a UI delegate.
	 */
	@Override
	public void setUI(TreeUI ui) {
		// Any UI passed in is replaced by one RouteTreeUI. It is created once and reused, so
		// look-and-feel updates keep this delegate.
		if (treeUI == null) {
			treeUI = new RouteTreeUI();
		}

		super.setUI(treeUI);
		// The indent is set after super.setUI so the defaults installed there do not override it.
		treeUI.setLeftChildIndent(LEFT_CHILD_INDENT);
	}

	void restorePaths(Enumeration<TreePath> expandedPaths) {
		// The flag stays raised for the whole restore so expansion listeners can tell programmatic
		// expansion from user action. A null enumeration leaves the current expansion as it is.
		settingPaths = true;
		if (expandedPaths != null) {
			// Toggled paths are cleared first, so only the given paths end up expanded.
			clearToggledPaths();
			while (expandedPaths.hasMoreElements()) {
				expandPath(expandedPaths.nextElement());
			}
		}
		settingPaths = false;
	}

	/**
	 * Resets the layout of the tree UI.
	 */
	void resetLayout() {
		// perform layout reset
		treeUI.resetLayoutCache();
	}

	@Override
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		// The flag is cleared in finally, so it is true only while a binding runs, even if that
		// binding throws.
		try {
			processingKey = true;
			return super.processKeyBinding(ks, e, condition, pressed);
		}
		finally {
			processingKey = false;
		}
	}

	/**
	 * Returns tooltip for the selected tree entry and restarts the tooltip timer.
	 */
	@Override
	public String getToolTipText(MouseEvent event) {
		// The tooltip describes the selected entry, not the one under the mouse. With no selection
		// it is null. The timer restarts on every request, even when there is no text.
		String text = null;
		TreePath path = getSelectionPath();
		if(path != null)
		{
			TreeNode node = (TreeNode) path.getLastPathComponent();
			int x = getTooltipX();
			text = FavoriteRoutes.getToolTip(event.getX(), x, node, this);
		}
		
		scheduler.restart();
		return text;
	}
	
	/**
	 * @return the x-coordinate passed to the tooltip lookup
	 */
	private int getTooltipX() {
		// A 2-pixel margin left of the icon area. For example, a 200-pixel tree with iconAreaWidth
		// 16 gives 182.
		return this.getWidth() - FavoriteRoutes.iconAreaWidth - 2;
	}
	
	@Override
	public boolean isSelectionActive() {
		return this.selectionActive;
	}

	static boolean selectionActiveOf(FavoriteRouteTree tree) {
		return tree.selectionActive;
	}

	/**
	 * Returns the stored value so callers can assign and test in one expression.
	 */
	static boolean updateSelectionActive(FavoriteRouteTree tree, boolean value) {
		tree.selectionActive = value;
		return value;
	}

	static DelayedTimer schedulerOf(FavoriteRouteTree tree) {
		return tree.scheduler;
	}

	static RouteTreeCellRenderer rendererOf(FavoriteRouteTree tree) {
		return tree.renderer;
	}

	static boolean updateExpanding(FavoriteRouteTree tree, boolean value) {
		tree.expanding = value;
		return value;
	}

	static boolean settingPathsOf(FavoriteRouteTree tree) {
		return tree.settingPaths;
	}

	static boolean expandingOf(FavoriteRouteTree tree) {
		return tree.expanding;
	}

	static boolean processingKeyOf(FavoriteRouteTree tree) {
		return tree.processingKey;
	}
}
