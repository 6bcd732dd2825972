package jclient;

import jcolumn.Column;
import jcolumn.Layout;

import jcomb.ComboLeg;

import jfix.Side;

/**
 * A column of a page of orders that shows one field of the row's order.
 */
public class OrderFieldColumn extends Column {
    private static final String[] TITLES = { "Action", "Quantity", "Contract", "Type", "Lmt Price", "Status" };

    private final int field;

    private OrderFieldColumn(int field) {
        super(9000 + field, 0);
        this.field = field;
        setTitle(TITLES[field]);
    }

    /** Gives a layout without columns the columns of the order fields. */
    public static Layout withOrderColumns(Layout layout) {
        if (layout.getColumns().isEmpty()) {
            for (int i = 0; i < TITLES.length; i++) {
                layout.getColumns().addColumn(new OrderFieldColumn(i));
            }
            layout.getColumns().addColumn(new jcolumn.OrderDestColumn());
            jcolumn.quantity.QuantityTypeColumn quantityType = new jcolumn.quantity.QuantityTypeColumn();
            quantityType.initialize(AppContext.getInstance(), layout, 0);
            layout.getColumns().addColumn(quantityType);
        }
        return layout;
    }

    @Override
    public Object getDisplayValue(TableRow row) {
        Order order = row.getOrder();
        if (order == null) {
            return field == 2 && row.getArticle() != null ? row.getArticle().getSymbol() : null;
        }
        switch (field) {
        case 0:
            return Side.toDisplayString(order.getSide());
        case 1:
            return Integer.valueOf(order.getQuantity());
        case 2:
            if (order.getComboLegs() != null) {
                // a combo is named by its legs, as the trade window names it: "+1 IBM 20261218 235 Call / -1 ..."
                StringBuilder legs = new StringBuilder();
                for (ComboLeg leg : order.getComboLegs()) {
                    legs.append(legs.length() == 0 ? "" : " / ").append(leg.getSide() == Side.SIDE_SELL ? '-' : '+')
                            .append((int) leg.getRatio()).append(' ').append(leg.getContract().getDescription());
                }
                return legs.toString();
            }
            return order.getArticle() == null ? null : order.getArticle().getSymbol();
        case 3:
            return order.getOrderType();
        case 4:
            return jutils.ChartUtils.isSet(order.getLimitPrice()) ? Double.valueOf(order.getLimitPrice()) : null;
        default:
            // the server's reason when it gave one, else the order's state
            return order.getStatusText() != null ? order.getStatusText() : order.getState() == null ? null : order.getState().describe(order);
        }
    }
}
