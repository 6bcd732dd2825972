/*
 * Walks a comma-separated symbol list through the first tab of an OptionTrader window, one symbol
 * per scheduled step. execute checks the window and the tab, then iterateSymbols schedules a
 * SymbolIterationTask on DelayedTimer after a random delay. The task receives this action, the
 * iterator, the window, the tab and the list. The static continueIteration calls iterateSymbols
 * again with the arguments it is given.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.awt.Window;
import java.util.Iterator;
import java.util.List;

import jclient.SettingsHolder;

import jutils.Dispatcher;

import trader.option.OptionTrader;
import trader.option.gui.OptionTraderTabable;
import trader.tab.TabContent;

import obtator.jutils.thread.DelayedTimer;

class SymbolIterationAction extends PrivateHotkeyAction {
    final ApplicationHub owner;

    SymbolIterationAction(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }
    
    @Override
    public void execute(final SettingsHolder settingsHolder, final Component component) {
        final int flag = PrivateHotkeyAction.branchFlag;
        // The window is looked up from the invoking component before any parameter checks.
        final Window window = Dispatcher.getWindow(component);
        if (flag == 0) {
            if (Dispatcher.isNotEmpty(this.getParameter())) {
                // The list is shown in the status before the window and tab checks, so it appears
                // even when those checks fail.
                final List<String> symbols = Dispatcher.split(this.getParameter(), ",", false);
                this.getStatus().show("Symbols: " + symbols);
                if (window instanceof OptionTrader) {
                    final OptionTrader optionTrader = (OptionTrader)window;
                    if (optionTrader.getTabs().getTabCount() <= 0) {
                        this.getStatus().show("No tabs found");
                    }
                    else {
                        // Only tab 0 is examined, and it must be an OptionTraderTabable.
                        final TabContent tab = optionTrader.getTabs().getTab(0);
                        if (!(tab instanceof OptionTraderTabable)) {
                            this.getStatus().show("OptionTraderTabable is not found ");
                        }
                        else if (!symbols.isEmpty()) {
                            // An empty symbol list passes the checks but schedules nothing,
                            // leaving only the Symbols message in the status.
                            this.iterateSymbols(optionTrader, symbols, symbols.iterator(), (OptionTraderTabable)tab);
                        }
                    }
                }
                else {
                    this.getStatus().show("OptionTrader is required");
                }
                return;
            }
        }
        // Reached when the parameter is empty.
        this.getStatus().show("Symbol list is required. Example: A,B,E");
    }
    
    // Handles the next symbol after a random delay of two to four seconds.
    private void iterateSymbols(final OptionTrader option, final List<String> list, final Iterator<String> iter, final OptionTraderTabable tabContent) {
        // Math.random() returns a value in [0, 1), so the delay runs from 2000 up to just under
        // 4000 milliseconds; a random value of 0.5 gives 3000.
        DelayedTimer.schedule((int)(2000.0 + Math.random() * 2000.0), new SymbolIterationTask(this, iter, option, tabContent, list));
    }

    /**
     * Static entry that re-enters the private iterateSymbols on the given action, taking the list
     * and iterator as raw types.
     */
    static void continueIteration(final SymbolIterationAction action, final OptionTrader option, final List list, final Iterator iter, final OptionTraderTabable tabContent) {
        action.iterateSymbols(option, list, iter, tabContent);
    }
}
