package trader.order.confirm;

import javax.swing.JTextField;

/**
 * A read-only field that shows a value, aligned to the right.
 */
public class ValueField extends JTextField {

    public ValueField(int columns) {
        super(columns);
        setEditable(false);
        setHorizontalAlignment(RIGHT);
    }
}
