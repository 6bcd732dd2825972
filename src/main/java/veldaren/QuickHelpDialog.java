package veldaren;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * The quick help dialog: its entries (see {@link DialogItemBase}) list help items; when the
 * dialog gains the focus it hands it to its focus component (see {@link WindowFocusRequester}).
 */
class QuickHelpDialog extends JDialog {

    private final Component focusComponent;

    QuickHelpDialog(Window owner, Component focusComponent) {
        super(owner);
        this.focusComponent = focusComponent;
        addWindowFocusListener(new WindowFocusRequester(this));
    }

    static Component focusComponentOf(QuickHelpDialog dialog) {
        return dialog.focusComponent;
    }
}
