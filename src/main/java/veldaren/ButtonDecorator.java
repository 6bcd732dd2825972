/*
 * Shows a button's border only while the mouse is over it: install turns border painting off and
 * adds a listener that switches it on at entry and off at exit.
 */
package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/** Gives a flat button its border while the mouse is over it. */
public final class ButtonDecorator extends MouseAdapter {

    private final AbstractButton button;

    private ButtonDecorator(AbstractButton button) {
        this.button = button;
    }

    public static void install(AbstractButton button) {
        button.setBorderPainted(false);
        button.addMouseListener(new ButtonDecorator(button));
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // A disabled button gets no border at entry, while exit always clears it.
        if (button.isEnabled()) {
            button.setBorderPainted(true);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        button.setBorderPainted(false);
    }
}
