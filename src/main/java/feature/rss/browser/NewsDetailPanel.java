/*
 * Shows one NewsDocument as an HTML header, a scrollable HTML body and a status label. showItem
 * sets the header and tooltips at once and defers the body work to NewsDetailUpdater on the event
 * thread. NewsDocumentListener reacts to document changes. Static accessors give these helpers the
 * item, body pane, scroll pane and status label.
 */
package feature.rss.browser;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

import feature.rss.NewsDocument;
import feature.rss.RssFeatures;
import jutils.UiColors;
import trader.common.ComponentFactory;

public class NewsDetailPanel extends JPanel
{
    public NewsDetailPanel(final TransferHandlers transferHost)
    {
        super(new BorderLayout());
        this.transferHost = transferHost;

        // The header and body share one link listener and one transfer handler, so links and
        // drag-and-drop behave the same in both.
        headerPane = new JTextPane();
        headerPane.setEditorKit(new HTMLEditorKit());
        headerPane.setEditable(false);
        headerPane.setBackground(ComponentFactory.headerBackground());
        headerPane.addHyperlinkListener(linkListener);
        headerPane.setTransferHandler(this.transferHost.getTransferHandler());

        bodyPane.setEditorKit(new HTMLEditorKit());
        bodyPane.setEditable(false);
        bodyPane.setBackground(UiColors.CONTENT_BACKGROUND);
        bodyPane.addHyperlinkListener(linkListener);
        bodyPane.setTransferHandler(this.transferHost.getTransferHandler());

        add(wrapInPanel(headerPane), BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
        add(wrapInPanel(statusLabel), BorderLayout.SOUTH);
    }

    /**
     * The wrapper gets the same transfer handler, so drops on the area around the component are
     * handled too.
     */
    private JPanel wrapInPanel(final JComponent component)
    {
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
        panel.add(component);
        panel.setTransferHandler(transferHost.getTransferHandler());
        return panel;
    }

    /**
     * Each call adds a new change listener, and this method does not remove the previous
     * document's listener. The body is filled later through invokeLater, so it can briefly still
     * show the previous item. The argument must not be null.
     */
    public void showItem(final NewsDocument newsDocument)
    {
        this.item = newsDocument;
        item.addChangeListener(new NewsDocumentListener(this));

        headerPane.setText(RssFeatures.headerHtml(item));

        final String toolTip = RssFeatures.toolTip(item);
        headerPane.setToolTipText(toolTip);
        statusLabel.setToolTipText(toolTip);

        SwingUtilities.invokeLater(new NewsDetailUpdater(this));
    }

    private void setStatus(final String text)
    {
        statusLabel.setText(text);
    }

    static void setStatusOf(final NewsDetailPanel panel, final String text)
    {
        panel.setStatus(text);
    }

    static NewsDocument getItemOf(final NewsDetailPanel panel)
    {
        return panel.item;
    }

    static JTextPane getBodyPaneOf(final NewsDetailPanel panel)
    {
        return panel.bodyPane;
    }

    static JScrollPane getScrollPaneOf(final NewsDetailPanel panel)
    {
        return panel.scrollPane;
    }

    /**
     * Starts as RssFeatures.EMPTY, so getItemOf returns a document even before the first showItem.
     */
    private NewsDocument item = RssFeatures.EMPTY;
    private final JTextPane headerPane;
    private final JTextPane bodyPane = new JTextPane();
    private final TransferHandlers transferHost;
    private final JLabel statusLabel = new JLabel();
    /**
     * Field initializers run in order, so bodyPane already exists when the scroll pane wraps it.
     */
    private final JScrollPane scrollPane = new JScrollPane(bodyPane);

    /**
     * Initialized before the constructor body runs, so the constructor attaches a non-null
     * listener.
     */
    private final HyperlinkListener linkListener = new NewsLinkListener(this);
}
