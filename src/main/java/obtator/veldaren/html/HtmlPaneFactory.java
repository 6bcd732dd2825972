/*
 * Builds read-only, transparent HTML text panes from the one shared factory instance. Each
 * activated link becomes an ActionEvent for the given listener, with the pane as source and the
 * link's href as command.
 */
package obtator.veldaren.html;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Read-only HTML panes whose links fire an action.
 */
public final class HtmlPaneFactory {
	private static final HtmlPaneFactory INSTANCE = new HtmlPaneFactory();

	private HtmlPaneFactory() {
	}

	public static HtmlPaneFactory getInstance() {
		return INSTANCE;
	}

	/** The text as a link; its href is the text too. */
	public static String link(String text) {
		// Clicking this link yields the text itself as the action command.
		return "<html><a href=\"" + text + "\">" + text + "</a></html>";
	}

	public JTextPane createPane(String html, Font font, final ActionListener listener) {
		final JTextPane pane = new JTextPane();
		pane.setContentType("text/html");
		pane.setEditable(false);
		pane.setOpaque(false);
		pane.setBackground(new Color(0, 0, 0, 0));
		// Lets the pane's font, set next, apply to the HTML instead of the HTML kit's default
		// font.
		pane.putClientProperty(JTextPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		pane.setFont(font);
		pane.setText(html);
		pane.addHyperlinkListener(new HyperlinkListener() {
			@Override
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					listener.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, e.getDescription()));
				}
			}
		});
		return pane;
	}
}
