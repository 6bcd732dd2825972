/*
 * Shows an HTML text naming a portfolio item's category in a read-only text pane, styled from a
 * font and the subclass's text color. Subclasses supply the portfolio item, the colors and
 * availability, and decide how a model-change listener is added and removed. The constructor
 * styles the pane, sets the text and registers a config listener on the item. refresh adds the
 * model-change listener, and destroy removes it together with the config listener. The panel is
 * hidden when the item's category is ALL.
 */
package feature.activitymonitor.ui;

import feature.font.FontType;

import jalrotor.portfolio.PortfolioItem;
import jalrotor.portfolio.SecTypeCategory;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import veldaren.html.HtmlStyles;

import trader.common.tag.ChainTags;
import trader.configuration.data.ConfigListener;

import obtator.trader.common.Destroyable;

/**
 * Displays summary text.
 */
public abstract class SecTypeSummaryPanel extends JPanel implements Destroyable {
    private final JTextPane summaryPane = new JTextPane();

    private final HyperlinkListener hyperlinkHandler = new AllCategoryLinkListener(this);

    public abstract PortfolioItem getPortfolioItem();

    private final ConfigListener configListener = new ConfigChangeHandler(this);

    public abstract boolean isAvailable();

    private final ModelChangeListener refreshListener = new ModelChangeHandler(this);

    public abstract void addListener(ModelChangeListener listener);

    public abstract void removeListener(ModelChangeListener listener);

    public abstract Color getTextColor();

    public abstract Color getBackgroundColor();

    public abstract void onRefresh();

    public SecTypeSummaryPanel() {
        // applyFont runs first and calls getTextColor and updateText. This constructor also calls
        // getPortfolioItem and getBackgroundColor, so these subclass overrides run before the
        // subclass's own field initializers and must not depend on them.
        applyFont(FontType.ACTIVITY_MONITOR.font());

        summaryPane.setEditable(false);
        summaryPane.setContentType("text/html");
        summaryPane.setText(ChainTags.SEC_TYPE_SUMMARY.format(new String[]{getPortfolioItem().getCategory().name()}));
        summaryPane.addHyperlinkListener(hyperlinkHandler);
        summaryPane.setOpaque(false);
        updateText();

        setLayout(new FlowLayout());

        // A background color is set only when the subclass supplies one.
        if (getBackgroundColor() == null) {
            setOpaque(false);
        } else {
            setOpaque(false);
            setBackground(getBackgroundColor());
        }
        setVisible(getPortfolioItem().getCategory() !=
                SecTypeCategory.ALL);
        add(summaryPane);

        // The config listener is removed again in destroy.
        getPortfolioItem().addConfigListener(configListener);
    }

    public void refresh() {
        // Model changes only start reaching this panel after refresh; the constructor does not add
        // this listener.
        addListener(refreshListener);
    }

    void updateText() {
        summaryPane.setText(ChainTags.SEC_TYPE_SUMMARY.format(new String[]{getPortfolioItem().getCategory().name()}));
    }

    @Override
    public void destroy() {
        removeListener(refreshListener);
        getPortfolioItem().removeConfigListener(configListener);
    }

    /**
     * Builds a fresh style sheet on top of the HTML kit's defaults: body text in the subclass
     * color as hex digits, the font's family, and a size two below the font's size. Example: a
     * 12-point font gives font-size 10px.
     */
    private void applyFont(final Font f) {
        final HTMLEditorKit kit = new HTMLEditorKit();
        final StyleSheet defStyle = kit.getStyleSheet();
        final StyleSheet style = new StyleSheet();
        style.addStyleSheet(defStyle);
        // Masking with 0xFFFFFF drops the alpha byte. Example: opaque red, 0xFFFF0000, masks to
        // 0xFF0000 and gives ff0000.
        style.addRule("body { color: #" + Integer.toHexString(getTextColor().getRGB() & 0xFFFFFF) + "} ");
        style.addRule("body { font-family: " + f.getFamily() + "} ");
        style.addRule("body { font-size: " + (f.getSize() - 2) + "px } ");
        style.addRule(HtmlStyles.linkColorRule(getTextColor()));
        kit.setStyleSheet(style);
        summaryPane.setEditorKit(kit);
        // setEditorKit gives the pane a new empty document, so the text has to be set again.
        updateText();
    }

    /** Shows the text of the category again and follows the model's changes. */
    static void refreshOf(SecTypeSummaryPanel panel) {
        panel.updateText();
        panel.refresh();
    }

    /**
     * Restyles with a new font by rebuilding the whole style sheet, text color included.
     */
    public void changeFont(final Font f) {
        applyFont(f);
    }
}
