package feature.details.order.ui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

/**
 * The order details panel. One panel is shared, so that dialogs that enter a size edit the same
 * document as its size field.
 */
public class OrderDetailsPanel extends JPanel {
    public static final OrderDetailsPanel shared = new OrderDetailsPanel();

    private final JTextField sizeField = new JTextField(8);

    public OrderDetailsPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel(Language.get("Size")));
        add(sizeField);
    }

    public JTextField sizeField() {
        return sizeField;
    }
}
