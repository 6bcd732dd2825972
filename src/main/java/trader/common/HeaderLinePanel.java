package trader.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * A rule under a header: a line of the given colour and thickness across the panel.
 */
public class HeaderLinePanel extends JPanel {

	private final Color lineColor;
	private final int lineWidth;

	public HeaderLinePanel(Color lineColor, int lineWidth) {
		this.lineColor = lineColor;
		this.lineWidth = lineWidth;
		setOpaque(false);
		setPreferredSize(new Dimension(1, lineWidth));
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setColor(lineColor != null ? lineColor : getForeground());
		g.fillRect(0, getHeight() - lineWidth, getWidth(), lineWidth);
	}
}
