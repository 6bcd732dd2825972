package veldaren.plaf.buttons;

import java.awt.Font;

import javax.swing.Action;
import javax.swing.JButton;

import feature.font.FontType;

/**
 * The button that sends the order, in the bold face of its font type.
 */
public class TransmitButton extends JButton {

    public TransmitButton(Action action, FontType fontType) {
        super(action);
        setFocusable(false);
        setFont(fontType.font().deriveFont(Font.BOLD));
    }
}
