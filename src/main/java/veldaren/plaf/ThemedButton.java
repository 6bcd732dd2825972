package veldaren.plaf;

import javax.swing.Action;
import javax.swing.JButton;

import trader.common.ColorScheme;

/**
 * A flat button of an action, drawn in the colour of a scheme: no border, no filled area, and it
 * does not take the focus.
 */
public class ThemedButton extends JButton {

    public ThemedButton(Action action, ColorScheme scheme) {
        super(action);
        setForeground(scheme.getColor());
        setRolloverIcon(scheme.getRolloverIcon());
        setContentAreaFilled(false);
        setBorderPainted(false);
        setFocusable(false);
        setOpaque(false);
    }
}
