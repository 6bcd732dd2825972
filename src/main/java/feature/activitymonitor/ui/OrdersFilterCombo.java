package feature.activitymonitor.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import veldaren.ModeComboBox;

/**
 * The combo of the orders filter: the list shows each filter's blade title, the closed combo
 * its short text.
 */
class OrdersFilterCombo extends ModeComboBox<OrdersFilterType> {

    OrdersFilterCombo(OrdersFilterPanel panel, FilterComboModel model) {
        super(model);
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
                    boolean focused) {
                OrdersFilterType type = (OrdersFilterType) value;
                String text = type == null ? "" : index < 0 ? type.getShortText() : type.getBladeTitle();
                return super.getListCellRendererComponent(list, text, index, selected, focused);
            }
        });
    }
}
