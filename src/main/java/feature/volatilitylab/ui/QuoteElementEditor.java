/*
 * Black panel that lists a LegendModel's quote elements as checkbox rows, default elements first
 * and then custom ones with a remove control. Below the rows sits an editor strip holding a
 * VolatilityLabQuoteEditor for adding quotes. Rows and listeners call back through the static
 * helpers, which change the model, repaint and schedule the parent QuoteElementPanel's
 * pendingRefresh. A newly added quote becomes a row just above the strip, and the window is
 * re-packed to fit it.
 */
package feature.volatilitylab.ui;

import feature.company.fundamentals.logic.FundamentalsContext;

import java.awt.Color;
import java.awt.Window;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.Article;
import jclient.BackgroundUtils;

import jutils.ChartUtils;

import trader.common.ColorScheme;
import trader.configuration.data.QuoteElement;

class QuoteElementEditor
extends JPanel
implements ModelView<LegendModel> {
    LegendModel model;
    final JPanel editorPanel = new JPanel();
    final QuoteElementPanel parent;

    @Override
    public JComponent getComponent() {
        return this;
    }

    public QuoteElementEditor(QuoteElementPanel quoteElementPanel, LegendModel legendModel) {
        super();
        this.parent = quoteElementPanel;
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.model = legendModel;
        this.addRows(this.model.getDefaultElements(), false);
        this.addRows(this.model.getCustomElements(), true);
        this.editorPanel.setLayout(new BoxLayout(this.editorPanel, BoxLayout.X_AXIS));
        // The strut is the checkbox icon width plus the same 5-pixel gap each row uses, so the
        // combo box starts roughly where the row labels do.
        this.editorPanel.add(Box.createHorizontalStrut(ColorScheme.CHECKBOX.getIcon().getIconWidth() + 5));
        this.editorPanel.add(new VolatilityLabQuoteEditor(this, FundamentalsContext.DEFAULT));
        this.editorPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 5));
        this.editorPanel.setAlignmentX(0.0f);
        this.add(this.editorPanel);
        BackgroundUtils.applyBackground(this, Color.BLACK);
    }

    /**
     * bl marks the rows as custom, which gives them a remove control. With Flags.mode 0, each
     * element gets one row, in list order.
     */
    private void addRows(List<QuoteElement> list, boolean bl) {
        int n = Flags.mode;
        int n2 = 0;
        while (n2 < list.size()) {
            this.add(new QuoteElementRow(this, bl, list.get(n2)));
            if (n != 0) return;
            ++n2;
        }
    }

    static boolean containsElement(QuoteElementEditor quoteElementPanel2, QuoteElement quoteElement) {
        return quoteElementPanel2.containsElement(quoteElement);
    }

    private boolean containsElement(QuoteElement quoteElement) {
        return this.model.getSelectedElements().contains(quoteElement);
    }

    static void setElementSelected(QuoteElementEditor quoteElementPanel2, QuoteElement quoteElement, boolean bl) {
        quoteElementPanel2.setElementSelected(quoteElement, bl);
    }

    /**
     * The model is updated first so that the repaint and the scheduled refresh both see the new
     * selection.
     */
    private void setElementSelected(QuoteElement quoteElement, boolean bl) {
        this.model.setSelected(quoteElement, bl);
        this.repaint();
        ChartUtils.schedule(this.parent.pendingRefresh);
    }

    private Color getElementColor(QuoteElement quoteElement) {
        return this.model.getColor(quoteElement);
    }

    static void addElement(QuoteElementEditor quoteElementPanel2, QuoteElement quoteElement) {
        quoteElementPanel2.addElement(quoteElement);
    }

    /**
     * Stores the element in the model, then re-packs and repaints the window when there is one. A
     * panel not yet inside a window only gets the refresh scheduled.
     */
    private void addElement(QuoteElement quoteElement) {
        this.model.updateElement(quoteElement);
        Window window = SwingUtilities.getWindowAncestor(this);
        if (Flags.mode != 0) return;
        if (window != null) {
            window.pack();
            this.repaint();
        }
        ChartUtils.schedule(this.parent.pendingRefresh);
    }

    @Override
    public void setModel(LegendModel legendModel) {
    }

    @Override
    public void destroy() {
    }

    static void onQuoteAdded(QuoteElementEditor quoteElementPanel2, Article article) {
        quoteElementPanel2.onQuoteAdded(article);
    }

    /**
     * Wraps the article in a QuoteElement. If the model accepts it as new, a removable row is
     * added, and the strip is removed and re-added so it stays last. New or not, the element is
     * then selected, which schedules a refresh; the final line schedules one again.
     */
    private void onQuoteAdded(Article article) {
        int n = Flags.mode;
        QuoteElement quoteElement = QuoteElement.create(article, false);
        QuoteElementEditor quoteElementPanel2 = this;
        if (n == 0) {
            if (quoteElementPanel2.model.addElement(quoteElement)) {
                this.remove(this.editorPanel);
                this.add(new QuoteElementRow(this, true, quoteElement));
                this.add(this.editorPanel);
                Window window = SwingUtilities.getWindowAncestor(this);
                if (n != 0) return;
                if (window != null) {
                    window.pack();
                    this.repaint();
                }
            }
            this.setElementSelected(quoteElement, true);
            quoteElementPanel2 = this;
        }
        ChartUtils.schedule(quoteElementPanel2.parent.pendingRefresh);
    }
}
