package feature.ui.popup;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The bubble of a popup: the workspace with the popup's content, moved by the content shift,
 * and an arrow from the workspace to the arrow point, which points at the popup's anchor. The
 * bubble is as large as the workspace and the arrow together. An opaque bubble paints the
 * workspace's background under the arrow and around the content.
 */
class PopupBubble extends JComponent {

	private static final int ARROW_HALF_WIDTH = 6;
	private static final int ARC = 10;

	private final JPanel workspace;
	private final boolean opaque;
	private final Point contentShift = new Point();
	private Point arrowPoint;

	PopupBubble(JPanel workspace, boolean opaque) {
		this.workspace = workspace;
		this.opaque = opaque;
		setLayout(null);
		workspace.setOpaque(false);
		add(workspace);
		fitSize();
	}

	/** Moves the workspace within the bubble, so that the arrow point stays inside it. */
	void setContentShift(Point shift) {
		contentShift.setLocation(shift);
		fitSize();
	}

	void setArrowPoint(Point point) {
		arrowPoint = new Point(point);
		fitSize();
	}

	private Rectangle contentBounds() {
		Dimension size = workspace.getSize();
		if (size.width <= 0 || size.height <= 0) {
			size = workspace.getPreferredSize();
		}
		return new Rectangle(contentShift.x, contentShift.y, size.width, size.height);
	}

	private void fitSize() {
		Rectangle content = contentBounds();
		workspace.setBounds(content);
		setSize(getPreferredSize());
	}

	@Override
	public Dimension getPreferredSize() {
		if (isPreferredSizeSet()) {
			return super.getPreferredSize();
		}
		Rectangle all = contentBounds();
		if (arrowPoint != null) {
			all.add(new Rectangle(arrowPoint.x, arrowPoint.y, 1, 1));
		}
		return new Dimension(all.x + all.width, all.y + all.height);
	}

	@Override
	public void doLayout() {
		workspace.setBounds(contentBounds());
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (!opaque) {
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			Rectangle content = workspace.getBounds();
			Color background = workspace.getBackground();
			g2.setColor(background);
			g2.fillRoundRect(content.x, content.y, content.width, content.height, ARC, ARC);
			Polygon arrow = createArrow(content);
			if (arrow != null) {
				g2.fillPolygon(arrow);
			}
			g2.setColor(background.darker());
			g2.drawRoundRect(content.x, content.y, content.width - 1, content.height - 1, ARC, ARC);
		} finally {
			g2.dispose();
		}
	}

	/** The arrow from the workspace edge nearest the arrow point; null when the point is inside. */
	private Polygon createArrow(Rectangle content) {
		if (arrowPoint == null || content.contains(arrowPoint)) {
			return null;
		}
		int x = Math.max(content.x, Math.min(arrowPoint.x, content.x + content.width));
		int y = Math.max(content.y, Math.min(arrowPoint.y, content.y + content.height));
		Polygon arrow = new Polygon();
		arrow.addPoint(arrowPoint.x, arrowPoint.y);
		if (x == arrowPoint.x) {
			int base = Math.max(content.x + ARROW_HALF_WIDTH, Math.min(x, content.x + content.width - ARROW_HALF_WIDTH));
			arrow.addPoint(base - ARROW_HALF_WIDTH, y);
			arrow.addPoint(base + ARROW_HALF_WIDTH, y);
		} else {
			int base = Math.max(content.y + ARROW_HALF_WIDTH, Math.min(y, content.y + content.height - ARROW_HALF_WIDTH));
			arrow.addPoint(x, base - ARROW_HALF_WIDTH);
			arrow.addPoint(x, base + ARROW_HALF_WIDTH);
		}
		return arrow;
	}
}
