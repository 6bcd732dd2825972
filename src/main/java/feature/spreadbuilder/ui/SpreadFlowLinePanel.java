package feature.spreadbuilder.ui;

import java.awt.Font;

import javax.swing.table.DefaultTableModel;

import feature.font.FontType;

import jclient.Order;

import veldaren.table.sparse.SparseOrderModel;
import veldaren.wintab.WintabColorSchemaStyle;

import trader.common.quote.Quote;
import trader.permticket.OrderEntryMode;
import trader.permticket.flowline.FlowLine;
import trader.permticket.flowline.FlowLinePanel;

/**
 * The order row of the detailed spread builder panel: the flow line of the builder's order, one
 * field a column, in the panel's font and color scheme. Each refresh puts the builder's current
 * order on the line.
 */
class SpreadFlowLinePanel extends FlowLinePanel {

    private final DetailedSpreadBuilderPanel owner;
    private final SpreadTableBindings bindings;

    SpreadFlowLinePanel(DetailedSpreadBuilderPanel owner, FlowLine flowLine, Font font, WintabColorSchemaStyle colorSchema,
            int columns, OrderEntryMode mode, SpreadTableBindings bindings, Quote quote, FontType fontType) {
        this.owner = owner;
        this.bindings = bindings;
        setFlowLine(flowLine);
        setTableModel(new DefaultTableModel(1, columns));
        getEditor().setCompact(!mode.hasInlineContractEditor());
        setOpaque(colorSchema.background() != null);
        if (colorSchema.background() != null) {
            setBackground(colorSchema.background());
        }
        applyFont(font != null ? font : fontType.font());
        if (quote != null) {
            setQuote(quote);
        }
    }

    /** The order model of the sparse table the row feeds. */
    public SparseOrderModel getModel() {
        return bindings.getTableModel();
    }

    @Override
    public void refresh() {
        Order order = owner.getSpreadBuilder().getOrder();
        if (getFlowLine() != null && getFlowLine().getOrder() != order) {
            getFlowLine().setOrder(order, null);
        }
        super.refresh();
    }
}
