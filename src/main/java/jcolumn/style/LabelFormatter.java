package jcolumn.style;

import java.awt.FontMetrics;

import javax.swing.JLabel;

import jclient.Article;

/**
 * Makes the text of a contract label: its description, cut to the label's width when the label
 * has one.
 */
public final class LabelFormatter {

	private static final String ELLIPSIS = "...";

	private LabelFormatter() {
	}

	public static String format(Article article, JLabel label, boolean withExchange) {
		String text = article.getDescription(withExchange);
		int width = label.getWidth();
		if (text == null || width <= 0) {
			return text;
		}
		FontMetrics fm = label.getFontMetrics(label.getFont());
		if (fm.stringWidth(text) <= width) {
			return text;
		}
		String cut = text;
		while (cut.length() > 0 && fm.stringWidth(cut + ELLIPSIS) > width) {
			cut = cut.substring(0, cut.length() - 1);
		}
		return cut + ELLIPSIS;
	}
}
