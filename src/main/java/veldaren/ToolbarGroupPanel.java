package veldaren;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A row of toolbar components, laid out left to right. Once a width is set, the panel asks for
 * that width and keeps its children's preferred height.
 */
public class ToolbarGroupPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The width set by setWidth; negative while none is set. */
	private int width = -1;

	public ToolbarGroupPanel() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	}

	public void setWidth(int width) {
		this.width = width;
		refresh();
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (width >= 0) {
			size = new Dimension(width, size.height);
		}
		return size;
	}

	/** Lays the row out again and repaints it. */
	public void refresh() {
		revalidate();
		repaint();
	}
}
