package veldaren;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Base of the application's dialogs: a JDialog owned by a frame or by another dialog.
 */
public class BaseDialog extends JDialog {

    public BaseDialog(Dialog owner, boolean modal) {
        super(owner, modal);
    }

    public BaseDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public BaseDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public BaseDialog(Frame owner, String title) {
        super(owner, title);
    }
}
