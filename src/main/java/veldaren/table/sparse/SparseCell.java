package veldaren.table.sparse;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The cell component of a sparse column: a cell panel with a fill, an accent line along its top,
 * an optional frame, and a layout mode for its content.
 */
public class SparseCell extends SparseCellPanel {

	private int layoutMode;
	private Color fillColor;
	private Color accentColor;
	private Color frameColor;
	private int preferredWidth = -1;
	private boolean bordered = true;

	/** How the content is placed: 2 keeps it at its own width, 3 lets it float centred. */
	public void setLayoutMode(int layoutMode) {
		this.layoutMode = layoutMode;
		setAlignment(layoutMode == 3 ? 0 : -1);
	}

	public int getLayoutMode() {
		return layoutMode;
	}

	public void setFillColor(Color color) {
		this.fillColor = color;
		repaint();
	}

	public void setAccentColor(Color color) {
		this.accentColor = color;
		repaint();
	}

	/** A frame around the cell in the color; null removes it. */
	public void setFrameStyle(Color color) {
		this.frameColor = color;
		repaint();
	}

	/** A fixed preferred width, or -1 for the content's. */
	public void setPreferredWidth(int width) {
		this.preferredWidth = width;
		revalidate();
	}

	public void setBordered(boolean bordered) {
		this.bordered = bordered;
		setBorder(bordered ? BorderFactory.createEmptyBorder(1, 1, 1, 1) : null);
	}

	public boolean isBordered() {
		return bordered;
	}

	/** Shows the panel as the whole content of the cell. */
	public void setContentPanel(JPanel panel) {
		setContent(panel);
	}

	/** Shows one component as the content of the cell. */
	public void setContent(Component content) {
		if (content instanceof JPanel) {
			setContent((JPanel) content);
			return;
		}
		JPanel holder = new JPanel(new BorderLayout());
		holder.setOpaque(false);
		holder.add(content, BorderLayout.CENTER);
		setContent(holder);
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		return preferredWidth >= 0 ? new Dimension(preferredWidth, d.height) : d;
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (fillColor != null) {
			g.setColor(fillColor);
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		super.paintComponent(g);
		if (accentColor != null) {
			g.setColor(accentColor);
			g.fillRect(0, 0, getWidth(), 2);
		}
		if (frameColor != null) {
			g.setColor(frameColor);
			g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		}
	}
}
