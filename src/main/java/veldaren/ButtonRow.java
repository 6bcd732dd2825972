/*
 * Button panel that starts with the cancel button and puts horizontal glue after it.
 */
package veldaren;

import javax.swing.Box;
import javax.swing.JButton;

class ButtonRow extends ButtonPanel {
    ButtonRow(JButton cancel) {
        add(cancel);
        add(Box.createHorizontalGlue());
    }

}
