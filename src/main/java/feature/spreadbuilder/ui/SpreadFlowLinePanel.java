package feature.spreadbuilder.ui;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.NumberFormatter;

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
 * order on the line. Its fields, the quantity and the price of the spread (empty: at the market),
 * go to the builder through a spread sparse table.
 */
class SpreadFlowLinePanel extends FlowLinePanel implements ChangeListener, PropertyChangeListener {

    private final DetailedSpreadBuilderPanel owner;
    private final SpreadTableBindings bindings;
    private final SpreadSparseTable orderRow;
    private final JSpinner quantityField = new JSpinner(new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1));
    private final JFormattedTextField priceField = new JFormattedTextField(new NumberFormatter() {
        @Override
        public Object stringToValue(String text) throws ParseException {
            return text.trim().length() == 0 ? null : super.stringToValue(text);
        }
    });

    SpreadFlowLinePanel(DetailedSpreadBuilderPanel owner, FlowLine flowLine, Font font, WintabColorSchemaStyle colorSchema,
            int columns, OrderEntryMode mode, SpreadTableBindings bindings, Quote quote, FontType fontType) {
        this.owner = owner;
        this.bindings = bindings;
        setFlowLine(flowLine);
        setTableModel(new DefaultTableModel(1, columns));
        getEditor().setCompact(!mode.hasInlineContractEditor());
        orderRow = new SpreadSparseTable(null, null, bindings.getSpreadBuilder());
        orderRow.setOpaque(false);
        orderRow.add(quantityField);
        orderRow.add(priceField);
        ((JSpinner.DefaultEditor) quantityField.getEditor()).getTextField().setColumns(6);
        priceField.setColumns(8);
        getEditor().add(orderRow);
        quantityField.addChangeListener(this);
        priceField.addPropertyChangeListener("value", this);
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
        quantityField.setValue(Integer.valueOf(orderRow.getQuantity()));
        super.refresh();
    }

    /**
     * A quantity chosen goes to the builder's order: to the copy that the panel hands back for
     * editing, which the builder keeps from then on. Taking that copy shows the line again, which
     * must not undo the quantity chosen.
     */
    public void stateChanged(ChangeEvent e) {
        int quantity = ((Number) quantityField.getValue()).intValue();
        DetailedSpreadBuilderPanel.syncOrder(owner);
        orderRow.setQuantity(quantity);
        quantityField.setValue(Integer.valueOf(quantity));
    }

    /** Takes the text the fields show, as Enter would; false when one is no number, which its field refuses. */
    boolean commitEdits() {
        try {
            quantityField.commitEdit();
            priceField.commitEdit();
            return true;
        } catch (ParseException refused) {
            return false;
        }
    }

    /** A price typed limits the spread's order (the copy edited, as above); an emptied one sends it at the market again. */
    public void propertyChange(PropertyChangeEvent e) {
        double price = e.getNewValue() == null ? Double.NaN : ((Number) e.getNewValue()).doubleValue();
        DetailedSpreadBuilderPanel.syncOrder(owner);
        orderRow.setLimitPrice(price);
        orderRow.setSpreadPrice(price);
    }
}
