package jclient;

import java.awt.Color;

import javax.swing.JLabel;

/** The status line of a window: the last message shown, in its colour. */
public class StatusBar extends JLabel {
    private static final long serialVersionUID = 1L;

    private boolean busy;
    private boolean enabled = true;

    /** Whether the status display shows, as the user's display options say. */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    public void setBusy(boolean flag) {
        this.busy = flag;
    }

    /** Shows the message in the colour; a null colour keeps the current one. */
    public void showMessage(String message, Color color) {
        if (color != null) {
            setForeground(color);
        }
        setText(message);
    }
}
