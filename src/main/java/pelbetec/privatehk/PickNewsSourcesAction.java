package pelbetec.privatehk;

import java.awt.Component;

import jclient.AppContext;
import jclient.SettingsHolder;

/**
 * The news-source picker of the hotkey action console: opens the picker (HotkeyDialog) and, when
 * the user accepts it, writes the chosen sources, their codes and their enabled capabilities to
 * the console.
 */
class PickNewsSourcesAction extends PrivateHotkeyAction {

    PickNewsSourcesAction(final String name) {
        super(name);
    }

    @Override
    public void perform(final SettingsHolder context, final Component focused) {
        final HotkeyDialog dialog = new HotkeyDialog(AppContext.getMainFrame());
        if (!dialog.isAccepted()) {
            console().print("News source selection cancelled");
            return;
        }
        console().print("Sources: " + dialog.getDescription());
        console().print("Codes: " + dialog.getSelectionCodes());
        console().print("Capabilities: " + dialog.getEnabledSymbols());
    }
}
