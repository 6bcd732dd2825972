package scanner.sidecar.vehicle;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * A label of a sidecar that acts like a link: clicking it runs its action. A visible count badge is
 * drawn at its right end.
 */
public class ActionLabel extends JLabel {

	private CountBadge badge;

	public ActionLabel(String text) {
		super(text);
	}

	public void setCountBadge(CountBadge badge) {
		this.badge = badge;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (badge == null || !badge.isVisible()) {
			return;
		}
		String text = badge.getCount() > 0 ? badge.getText() + " " + badge.getCount() : badge.getText();
		g.setFont(getFont().deriveFont(badge.getFontStyle()));
		g.setColor(badge.getColor());
		FontMetrics fm = g.getFontMetrics();
		Insets in = getInsets();
		g.drawString(text, getWidth() - in.right - fm.stringWidth(text), in.top + fm.getAscent());
	}
}
