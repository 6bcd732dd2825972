/*
 * Draws each row of the route tree as its name without an icon, widened by the favorites' icon
 * area, with a star in that area for a favorite route. getTreeCellRendererComponent sets the
 * favorite flag for the row it prepares, and paint reads it afterwards, so the flag holds only for
 * the row last prepared.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import feature.destination.FavoriteRoutes;

/**
 * Draws a route of the route tree with its name, and a star at the right of a favorite route.
 */
class RouteTreeCellRenderer extends DefaultTreeCellRenderer {

	private boolean favorite;

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		setIcon(null);
		// Groups, and values that are not a TreeNode, never get a star.
		favorite = value instanceof TreeNode && ((TreeNode) value).isActivatable() && FavoriteRoutes.isFavorite((TreeNode) value);
		return this;
	}

	@Override
	public java.awt.Dimension getPreferredSize() {
		java.awt.Dimension size = super.getPreferredSize();
		size.width += FavoriteRoutes.iconAreaWidth;
		return size;
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if (favorite) {
			g.setColor(getForeground());
			// The star sits 4 pixels into the icon area and 3 pixels above the bottom edge.
			g.drawString("*", getWidth() - FavoriteRoutes.iconAreaWidth + 4, getHeight() - 3);
		}
	}
}
