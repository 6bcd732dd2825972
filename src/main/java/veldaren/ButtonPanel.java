package veldaren;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A row of buttons, laid out left to right.
 */
public class ButtonPanel extends JPanel {

    public ButtonPanel() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }
}
