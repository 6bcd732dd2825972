package veldaren;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * When a {@link BoundedIntField} loses the focus, a value entered outside its range is amended to
 * the nearest bound.
 */
class BoundedIntFocusListener extends FocusAdapter {

    private final BoundedIntField field;

    BoundedIntFocusListener(BoundedIntField field) {
        this.field = field;
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (field.getRawValue() != Integer.MAX_VALUE) {
            field.setIntValue(field.getIntValue());
        }
    }
}
