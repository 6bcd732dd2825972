package feature.error;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextArea;

/**
 * A text area that shows a grey hint while it is empty.
 */
public class HintTextArea extends JTextArea {
	private String hintText = "";
	private int hintStyle;
	private boolean hintShown;

	public HintTextArea(int rows, int columns) {
		super(rows, columns);
	}

	/** @param style the font style of the hint, as Font.PLAIN, BOLD or ITALIC */
	public void setHintText(String text, int style) {
		this.hintText = text;
		this.hintStyle = style;
		repaint();
	}

	public void setHintShown(boolean shown) {
		this.hintShown = shown;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (this.hintShown && getDocument().getLength() == 0) {
			Insets insets = getInsets();
			g.setColor(Color.GRAY);
			g.setFont(getFont().deriveFont(this.hintStyle));
			g.drawString(this.hintText, insets.left + 2, insets.top + g.getFontMetrics().getAscent());
		}
	}
}
