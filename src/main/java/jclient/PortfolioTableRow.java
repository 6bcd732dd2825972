package jclient;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.jtsrow.RowContext;

/**
 * A row of the portfolio table: the texts of its header and tool tip, and the style of its cells.
 */
public class PortfolioTableRow extends TableRow {

    /** The colors of a kind of row. */
    public static final class Colors {
        private final Color foreground;
        private final Color background;

        Colors(Color foreground, Color background) {
            this.foreground = foreground;
            this.background = background;
        }

        public Color getForeground() {
            return foreground;
        }

        public Color getBackground() {
            return background;
        }
    }

    /** The style of the portfolio table's rows: the colors of its total row. */
    public static final class Style {
        private final Colors totalColors = new Colors(Color.BLACK, new Color(0xE8, 0xE8, 0xF0));

        public Colors getTotalColors() {
            return totalColors;
        }
    }

    /** What the row sums up, as its tool tip says it. */
    public static final class Summary {
        private final String tooltip;

        Summary(String tooltip) {
            this.tooltip = tooltip;
        }

        public String getTooltip() {
            return tooltip;
        }
    }

    private static final Style STYLE = new Style();

    /** The flags switch the portfolio's debug paths, which the row does not take. */
    public PortfolioTableRow(portfolio.DebugFlags flags) {
    }

    /** The header of the row: the symbol of its contract. */
    public String getHeaderText(Layout layout) {
        return getArticle() == null ? "" : getArticle().getSymbol();
    }

    public String getTooltipText(Layout layout) {
        return getArticle() == null ? null : getArticle().toDisplayText();
    }

    public Summary getSummary() {
        return new Summary(getHeaderText(null));
    }

    public Style getStyle() {
        return STYLE;
    }

    /** Gives a cell of the row its text: the row's header in a label of the description column. */
    public void prepareComponent(RowContext context, IColumn column, Component comp, boolean hasFocus, boolean selected) {
        if (comp instanceof JLabel && column instanceof jcolumn.ContractSingleDescColumn) {
            ((JLabel) comp).setText(getHeaderText(null));
        }
    }
}
