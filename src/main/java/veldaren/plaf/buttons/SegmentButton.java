package veldaren.plaf.buttons;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A button that is one segment of a row or column of buttons: only the corners on the outside of
 * the group are rounded, and the active segment is drawn lit.
 */
public class SegmentButton extends JButton {
	private static final int ARC = 8;

	private boolean topLeft;
	private boolean topRight;
	private boolean bottomLeft;
	private boolean bottomRight;
	private boolean active;

	/** @param position the side the text leans to (SwingConstants.LEFT, RIGHT...) */
	public SegmentButton(Action action, int position) {
		super(action);
		setHorizontalAlignment(position);
		setContentAreaFilled(false);
		setFocusable(false);
	}

	public void setRoundedCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
		this.topLeft = topLeft;
		this.topRight = topRight;
		this.bottomLeft = bottomLeft;
		this.bottomRight = bottomRight;
		repaint();
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		Color base = getBackground();
		g2.setColor(active ? base.brighter() : base.darker());
		g2.fill(shape());
		g2.dispose();
		super.paintComponent(g);
	}

	/** The button's outline: a rectangle with the chosen corners rounded. */
	private Area shape() {
		int w = getWidth();
		int h = getHeight();
		Area area = new Area(new RoundRectangle2D.Double(0, 0, w, h, ARC, ARC));
		int half = w / 2;
		int mid = h / 2;
		if (!topLeft) {
			area.add(new Area(new Rectangle2D.Double(0, 0, half, mid)));
		}
		if (!topRight) {
			area.add(new Area(new Rectangle2D.Double(half, 0, w - half, mid)));
		}
		if (!bottomLeft) {
			area.add(new Area(new Rectangle2D.Double(0, mid, half, h - mid)));
		}
		if (!bottomRight) {
			area.add(new Area(new Rectangle2D.Double(half, mid, w - half, h - mid)));
		}
		return area;
	}
}
