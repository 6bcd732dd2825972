package jcolumn;

import java.awt.Component;

import jattrib.Attribute;

import jclient.AppContext;
import jclient.Order;
import jclient.TableRow;

import jtable.basic.BasicTable;

/**
 * A column of an attribute of the row's order, whose cells the user may edit.
 */
public abstract class AttributeColumn extends Column {

    private final Attribute<?> attribute;
    private final ColumnConfig config;

    protected AttributeColumn(Attribute<?> attribute, ColumnConfig config) {
        super(3000 + Math.abs(attribute.getClass().getSimpleName().hashCode() % 1000), 0);
        this.attribute = attribute;
        this.config = config;
        setTitle(attribute.getClass().getSimpleName());
    }

    public Attribute<?> getAttribute() {
        return attribute;
    }

    public ColumnConfig getConfig() {
        return config;
    }

    protected static AppContext getClient() {
        return getContext();
    }

    /** The value of the order's attribute of the column's kind, as the order's rules show it. */
    @Override
    public Object getDisplayValue(TableRow row) {
        Order order = row.getOrder();
        Attribute<?> held = Order.isEmpty(order) ? null : order.getAttributes().get(attribute.getClass());
        return held == null ? null : held.format(order.getMarketRules(), order);
    }

    /** The text of an edited value; empty for none. */
    protected static String asString(Object value) {
        return value == null ? "" : value.toString().trim();
    }

    /** The component that messages about the cell are shown beside: the table. */
    protected Component getCellComponent(BasicTable table, Object row) {
        return table;
    }

    /** The colors of the cell; a subclass adds its own styling. */
    public void decorateRenderer(BasicTable table, Object row, Component renderer, boolean isSelected, boolean isFocused) {
    }

    /** Stores the value edited in the row's cell into its order. */
    public abstract void setValue(BasicTable table, Object row, Object value);
}
