/*
 * A card panel that switches between a settings split pane and an HTML message shown when there is
 * no RSS content. The message's configure link opens the "News_Configuration" configurator.
 * MessageLinkListener passes link events back through handleLinkOf, and collectSettings and
 * applySettings delegate to the settings pane.
 */
package feature.rss.browser;

import java.awt.CardLayout;
import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

import jclient.AppContext;

import ji18n.Language;

import veldaren.SettingsSplitPane;

import jutils.Dispatcher;

import trader.common.ComponentFactory;

public class NewsCardPanel extends JPanel
{
    public NewsCardPanel(final TransferHandlers transferHost, final SettingsSplitPane settingsPanel)
    {
        this.settingsPanel = settingsPanel;

        // The HTML kit renders noRssHtml with working links. A JEditorPane fires hyperlink events
        // only while it is not editable.
        messagePane.setEditorKit(new HTMLEditorKit());
        messagePane.setEditable(false);
        messagePane.setBackground(ComponentFactory.messageBackground());
        messagePane.addHyperlinkListener(new MessageLinkListener(this));
        messagePane.setText(noRssHtml);
        messagePane.setTransferHandler(transferHost.getTransferHandler());

        // Glue above and below the message centers it vertically.
        final JPanel center = new JPanel();
        center.setLayout(new BoxLayout(center, BoxLayout.PAGE_AXIS));
        center.add(ComponentFactory.pageGlue());
        center.add(messagePane);
        center.add(ComponentFactory.pageGlue());

        // The content card is added first, so CardLayout shows the settings pane until
        // showContent(false) is called.
        setLayout(cards);
        add(this.settingsPanel, CONTENT_CARD);
        add(center, MESSAGE_CARD);
    }

    /**
     * Only the configure link found in noRssHtml is handled. Any other link is only traced.
     */
    private void handleLink(final String link)
    {
        if (Dispatcher.isLink(noRssHtml, CONFIGURE_LINK, link))
        {
            AppContext.getInstance().getConfigurator().open("News_Configuration", (Window) AppContext
                    .getInstance().getMainFrame());
            return;
        }

        Dispatcher.trace("link [" + link + "] is not expected");
    }

    public void showContent(final boolean show)
    {
        cards.show(this, show ? CONTENT_CARD : MESSAGE_CARD);
    }

    public void collectSettings()
    {
        settingsPanel.scrapeSettings();
    }

    public void applySettings()
    {
        settingsPanel.applySettings();
    }

    static void handleLinkOf(final NewsCardPanel panel, final String link)
    {
        panel.handleLink(link);
    }

    private final JTextPane messagePane = new JTextPane();
    private final SettingsSplitPane settingsPanel;
    private final CardLayout cards = new CardLayout();
    private static final String MESSAGE_CARD = "message";
    private static final String CONTENT_CARD = "normal content";
    private static final String CONFIGURE_LINK = "#configure";

    private static final String noRssHtml = Language.get("No_RSS_HTML");
}
