package veldaren.plaf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import feature.font.FontChangeEvent;

import obtator.veldaren.LayoutInfo;

import trader.common.quote.Quote;
import trader.common.quote.QuoteMouseListener;

import veldaren.BladeConfig;
import veldaren.plaf.blade.BladeTabs;

/**
 * The top of a blade window: a header with the title, its suffixes and the quote of the window's
 * contract, above the blade tabs. Its colors come from the UI defaults under "BladeHost.", else
 * from the color theme.
 */
public class BladeHost extends JPanel {

    /** The live hosts, which refresh() updates after a font or theme change. */
    private static final Map<BladeHost, Boolean> HOSTS = Collections.synchronizedMap(new WeakHashMap<BladeHost, Boolean>());

    private final JPanel header = new JPanel();
    private final JLabel titleLabel = new JLabel();
    private final JLabel quoteLabel = new JLabel();
    private final List<JLabel> suffixes = new ArrayList<JLabel>();
    private final BladeTabs tabs;
    private QuoteMouseListener quoteListener;
    private Quote quote;
    private int rowCount = 1;
    private Window titleSource;
    private final PropertyChangeListener titleListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            showTitle();
        }
    };

    public BladeHost(BladeTabs tabs) {
        super(new BorderLayout());
        this.tabs = tabs;
        header.setLayout(new BoxLayout(header, BoxLayout.X_AXIS));
        header.setOpaque(false);
        header.add(titleLabel);
        header.add(quoteLabel);
        quoteLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                fireQuoteEvent(e);
            }

        });
        add(header, BorderLayout.NORTH);
        add(tabs, BorderLayout.CENTER);
        HOSTS.put(this, Boolean.TRUE);
        applyColors();
    }

    private static Color uiColor(String key, Color fallback) {
        Color c = UIManager.getColor("BladeHost." + key);
        return c != null ? c : fallback;
    }

    public static Color getBackgroundColor() {
        return uiColor("background", ColorTheme.current().getBackground());
    }

    public static Color getForegroundColor() {
        return uiColor("foreground", ColorTheme.current().getForeground());
    }

    /** The background of the default theme, whatever theme is in use. */
    public static Color getDefaultBackground() {
        return uiColor("defaultBackground", ColorTheme.getDefaultTheme().getBackground());
    }

    /** The background of the panels that a blade holds. */
    public static Color getPanelBackground() {
        return uiColor("panelBackground", ColorTheme.current().getListBackground());
    }

    public static Color panelBackground() {
        return getPanelBackground();
    }

    public static Color getTabsBackground() {
        return uiColor("tabsBackground", ColorTheme.current().tableHeaderBackground());
    }

    /** The host that holds the component, or null. */
    public static BladeHost of(Component c) {
        return c instanceof BladeHost ? (BladeHost) c : (BladeHost) SwingUtilities.getAncestorOfClass(BladeHost.class, c);
    }

    /** Gives every live host the current colors and fonts again. */
    public static void refresh() {
        List<BladeHost> hosts;
        synchronized (HOSTS) {
            hosts = new ArrayList<BladeHost>(HOSTS.keySet());
        }
        for (BladeHost host : hosts) {
            host.applyColors();
            host.revalidate();
            host.repaint();
        }
    }

    private void applyColors() {
        setBackground(getBackgroundColor());
        titleLabel.setForeground(getForegroundColor());
        titleLabel.setFont(getTitleFont());
        quoteLabel.setFont(getTextFont());
        quoteLabel.setForeground(getForegroundColor());
        tabs.setBackground(getTabsBackground());
        for (JLabel suffix : suffixes) {
            if (suffix instanceof FontAware) {
                ((FontAware) suffix).fontChanged(new FontChangeEvent(this, getTextFont()));
            }
        }
    }

    public BladeTabs getBladeTabs() {
        return tabs;
    }

    public BladeTabs getTabs() {
        return tabs;
    }

    /** The header shows the title of the window that holds this host. */
    @Override
    public void addNotify() {
        super.addNotify();
        Window w = SwingUtilities.getWindowAncestor(this);
        if (w != null && w != titleSource) {
            if (titleSource != null) {
                titleSource.removePropertyChangeListener("title", titleListener);
            }
            titleSource = w;
            w.addPropertyChangeListener("title", titleListener);
            showTitle();
        }
    }

    @Override
    public void removeNotify() {
        if (titleSource != null) {
            titleSource.removePropertyChangeListener("title", titleListener);
            titleSource = null;
        }
        super.removeNotify();
    }

    private void showTitle() {
        String title = titleSource instanceof Frame ? ((Frame) titleSource).getTitle()
                : titleSource instanceof Dialog ? ((Dialog) titleSource).getTitle() : null;
        titleLabel.setText(title == null ? "" : title);
    }

    /** The title label of the header. */
    public Component getLabel() {
        return titleLabel;
    }

    /** Adds a label after the title and the labels added before. */
    public void addTitleSuffix(JLabel suffix) {
        suffixes.add(suffix);
        header.add(suffix, header.getComponentCount() - 1);
        header.revalidate();
    }

    /** Shows the dialog, such as a window's caption, in the header after the title. */
    public void addDialog(JComponent dialog) {
        header.add(dialog);
    }

    /** Lays the header out again after its parts changed. */
    public void relayout() {
        header.revalidate();
        header.repaint();
    }

    public void setTitleBorder(Border border) {
        header.setBorder(border);
    }

    /** Shows or hides the header. */
    public void setHeaderState(boolean enabled) {
        header.setVisible(enabled);
        revalidate();
    }

    public void setTooltip(String tooltip) {
        titleLabel.setToolTipText(tooltip);
        header.setToolTipText(tooltip);
    }

    public Font getTextFont() {
        return getFont();
    }

    public Font getTitleFont() {
        return getFont().deriveFont(Font.BOLD);
    }

    /** Opens the first count blades. */
    public void expandBlades(int count) {
        tabs.setVisible(count > 0);
        revalidate();
    }

    /** Width of the blade tabs beside the window's content. */
    public int getBladeWidth() {
        return tabs.isVisible() ? tabs.getPreferredSize().width : 0;
    }

    /** The quote of the window's contract, shown in the header. */
    public void setQuote(Quote quote) {
        Quote old = this.quote;
        this.quote = quote;
        quoteLabel.setText(quote == null ? "" : quote.toString());
        firePropertyChange("quote", old, quote);
    }

    /** Hears the mouse events on the quote in the header. */
    public void setQuoteListener(QuoteMouseListener listener) {
        this.quoteListener = listener;
    }

    private void fireQuoteEvent(MouseEvent e) {
        if (quoteListener != null) {
            quoteListener.onQuoteMouseEvent(e);
        }
    }

    /** Number of quote rows the header shows. */
    public void setRowCount(int rows) {
        this.rowCount = Math.max(1, rows);
        quoteLabel.setPreferredSize(null);
        quoteLabel.setPreferredSize(new Dimension(quoteLabel.getPreferredSize().width,
                quoteLabel.getFontMetrics(getTextFont()).getHeight() * rowCount));
        revalidate();
    }

    /** The configuration of the window: its layout, named by the window's title. */
    public BladeConfig getConfig() {
        return new BladeConfig(new LayoutInfo(titleLabel.getText()));
    }
}
