/*
 * Modal dialog whose content is a single HotkeyActionPanel built from the hub and this dialog; it
 * is disposed when closed, and refreshContext is passed through to the panel.
 */
package pelbetec.privatehk;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

import veldaren.BaseDialog;

class HotkeyActionDialog extends BaseDialog implements ContextRefreshable {
    final ApplicationHub hub;
    private final HotkeyActionPanel panel;

    public HotkeyActionDialog(final ApplicationHub applicationHub, final JDialog owner) {
        super(owner, true);
        hub = applicationHub;
        panel = new HotkeyActionPanel(hub, this);
        getContentPane().add(panel);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        pack();
    }

    public void refreshContext() {
    	panel.refreshContext();
    }
}
