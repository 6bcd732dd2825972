/*
 * Builds a window that shows one news item's story in a detail panel, with a status line above it
 * and a Close button at the bottom right. The dialog hands itself to the detail panel as its
 * TransferHandlers, so that panel can reach the single text transfer handler this dialog owns.
 * open finds the parent's window, builds the dialog over it and shows it at once.
 */
package feature.rss.newswire;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import feature.rss.NewsDocument;
import feature.rss.RssConfig;
import feature.rss.RssFeatures;
import feature.rss.browser.NewsDetailPanel;
import feature.rss.browser.TransferHandlers;

import trader.common.tag.ChainTags;

/**
 * Shows one story of a newswire in a window of its own, with a Close button.
 */
public class NewsDialog extends JDialog implements TransferHandlers {

	/**
	 * Built once per dialog on the "text" property; getTransferHandler returns this same instance
	 * on every call.
	 */
	private final TransferHandler transferHandler = new TransferHandler("text");

	private NewsDialog(Window owner, NewsSource<RssConfig> source, RssConfig item) {
		super(owner, item.getTitle());
		NewsDetailPanel detail = new NewsDetailPanel(this);
		NewsDocument document = new NewsDocument(item);
		// The status line depends on whether the source is detailed as well as on the item.
		document.setStatus(RssFeatures.statusLine(item, source.isDetailed()));
		detail.showItem(document);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(new JButton(new CloseAction(this, ChainTags.CLOSE)));
		getContentPane().add(detail, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Closing from the window frame disposes the dialog instead of only hiding it.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(500, 400);
		setLocationRelativeTo(owner);
	}

	/** Opens the item's story beside the component. */
	static void open(Component parent, NewsSource<RssConfig> source, RssConfig item) {
		// A null parent gives a dialog with no owner, which setLocationRelativeTo(null) then
		// centres on the screen.
		NewsDialog dialog = new NewsDialog(parent == null ? null : SwingUtilities.getWindowAncestor(parent), source, item);
		dialog.setVisible(true);
	}

	@Override
	public TransferHandler getTransferHandler() {
		return transferHandler;
	}
}
