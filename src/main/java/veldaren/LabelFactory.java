package veldaren;

import javax.swing.JLabel;

/** Makes the labels of the settings pages. */
public final class LabelFactory {

	private LabelFactory() {
	}

	/** A label for text that may hold &lt;br&gt; line breaks: it is shown as HTML. */
	public static JLabel createLabel(String text) {
		return new JLabel("<html>" + text + "</html>");
	}
}
