package pelbetec.privatehk;

import java.awt.Component;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import jclient.Article;
import jclient.SettingsHolder;

import obtator.jutils.StatusLog;

/**
 * Fault injection of the hotkey action console: switches the trading halt of the stock named on
 * the parameters line on or off in its market record (see HaltConnectionTask), so that the
 * client's handling of a halted contract can be watched.
 */
class ToggleTradingHaltAction extends PrivateHotkeyAction {
    final ApplicationHub applicationHub;

    ToggleTradingHaltAction(final ApplicationHub applicationHub, final String name) {
        super(name);
        this.applicationHub = applicationHub;
    }

    StatusLog getOutput() {
        return console();
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent) {
        requestStock(new Consumer<Article>() {
            public void accept(Article contract) {
                SwingUtilities.invokeLater(new HaltConnectionTask(ToggleTradingHaltAction.this, contract));
            }
        });
    }
}
