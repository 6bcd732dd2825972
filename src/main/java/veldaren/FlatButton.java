package veldaren;

import javax.swing.JButton;

/**
 * A button drawn flat: no border and no filled content until the mouse is over it.
 */
public class FlatButton extends JButton {

    public FlatButton(String text) {
        super(text);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusable(false);
        setRolloverEnabled(true);
    }
}
