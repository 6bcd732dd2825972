package trader.order.entry;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/** The size input of an order entry. */
public class SizeField extends JPanel {
    private final JTextField field = new JTextField(8);

    public SizeField() {
        super(new BorderLayout());
        add(field, BorderLayout.CENTER);
    }

    public JTextField textField() {
        return field;
    }

    /** Size settings given as a number set the field's width in columns. */
    public void configure(Object sizeSettings) {
        if (sizeSettings instanceof Number)
            field.setColumns(((Number) sizeSettings).intValue());
    }
}
