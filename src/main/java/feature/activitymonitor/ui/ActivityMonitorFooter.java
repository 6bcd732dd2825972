package feature.activitymonitor.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrotor.portfolio.PortfolioItem;

import ji18n.Language;

/**
 * The line under the positions table: it says which category the positions are narrowed to
 * while some are hidden by it. Each change of the model shows the line again and refreshes the
 * table's sort.
 */
public abstract class ActivityMonitorFooter extends JPanel {

    private final JLabel label = new JLabel();
    private final ModelChangeListener modelListener = new ModelChangeListener() {
        public void onModelChanged() {
            refresh();
            onRefresh();
        }
    };

    protected ActivityMonitorFooter() {
        super(new BorderLayout());
        add(label, BorderLayout.WEST);
    }

    /** The footer listens to the model while it is shown. */
    @Override
    public void addNotify() {
        super.addNotify();
        addListener(modelListener);
    }

    @Override
    public void removeNotify() {
        removeListener(modelListener);
        super.removeNotify();
    }

    public abstract Color getTextColor();

    /** The background, or null for none: the footer is then transparent. */
    public abstract Color getBackgroundColor();

    public abstract void onRefresh();

    public abstract PortfolioItem getPortfolioItem();

    /** Whether positions are hidden, so that the footer has something to say. */
    public abstract boolean isAvailable();

    public abstract void addListener(ModelChangeListener listener);

    public abstract void removeListener(ModelChangeListener listener);

    public void refresh() {
        Color background = getBackgroundColor();
        setOpaque(background != null);
        if (background != null) {
            setBackground(background);
        }
        label.setForeground(getTextColor());
        PortfolioItem item = getPortfolioItem();
        boolean hidden = isAvailable() && item != null;
        label.setText(hidden ? Language.get("Filter_indicator") + ": " + item.getCategory() : "");
        setVisible(hidden);
    }

    public void changeFont(Font font) {
        label.setFont(font);
    }

    public void destroy() {
        removeListener(modelListener);
    }
}
