package trader.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A horizontal divider line. Its height is the given fraction of the screen height, and the line
 * spans the given fraction of the width, from the left.
 */
public class DividerPanel extends JPanel {
	private final double heightFraction;
	private final double widthFraction;

	public DividerPanel(double heightFraction, double widthFraction) {
		this.heightFraction = heightFraction;
		this.widthFraction = widthFraction;
		setOpaque(false);
	}

	@Override
	public Dimension getPreferredSize() {
		int h = Math.max(1, (int) Math.round(java.awt.Toolkit.getDefaultToolkit().getScreenSize().height * heightFraction));
		return new Dimension(super.getPreferredSize().width, h);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Color c = UIManager.getColor("Separator.foreground");
		g.setColor(c != null ? c : Color.GRAY);
		g.fillRect(0, getHeight() / 2, (int) (getWidth() * widthFraction), 1);
	}
}
