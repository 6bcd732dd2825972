package veldaren.plaf;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A small flat button of an action, labelled with the given text instead of the action's name.
 */
public class FlatActionButton extends JButton {

    public FlatActionButton(Action action, String text) {
        super(action);
        setText(text);
        setMargin(new Insets(0, 2, 0, 2));
        setFocusable(false);
        setOpaque(false);
    }
}
