package trader.common.ui;

import javax.swing.JFrame;

import jclient.Watermark;

/**
 * Makes the watermarks that a view shows over its window while it has nothing to list.
 */
public final class Watermarks {

	private Watermarks() {
	}

	/** A watermark with the text over the frame's content, its font never smaller than minFontSize. */
	public static Watermark create(JFrame frame, String text, int minFontSize, boolean lightMode) {
		Watermark watermark = new Watermark(text, frame, lightMode);
		watermark.setMinFontSize(minFontSize);
		return watermark;
	}
}
