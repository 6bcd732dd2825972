/*
 * When the quick help dialog's window gains focus, hands focus on to the dialog's focus component,
 * but only if that component exists and is enabled; losing focus does nothing.
 */
package veldaren;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class WindowFocusRequester implements WindowFocusListener {
    final QuickHelpDialog owner;

    WindowFocusRequester(QuickHelpDialog pnlTextFilterVisual) {
        owner = pnlTextFilterVisual;
    }

    @Override
	public void windowLostFocus(WindowEvent e) {
    }

    @Override
	public void windowGainedFocus(WindowEvent e) {
        if ((QuickHelpDialog.focusComponentOf(owner) == null) || (!QuickHelpDialog.focusComponentOf(owner).isEnabled()))
            return;
        QuickHelpDialog.focusComponentOf(owner).requestFocus();
    }
}
