package veldaren;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys of a {@link BoundedIntField}: only digits are typed in, and the up and down arrows step the
 * value by one within the field's range.
 */
class BoundedIntKeyListener extends KeyAdapter {

    private final BoundedIntField field;

    BoundedIntKeyListener(BoundedIntField field) {
        this.field = field;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        char c = e.getKeyChar();
        if (!Character.isDigit(c) && !Character.isISOControl(c)) {
            e.consume();
        }
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_UP) {
            field.increment(1);
            e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
            field.increment(-1);
            e.consume();
        }
    }
}
