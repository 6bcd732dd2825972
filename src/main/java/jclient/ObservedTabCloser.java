/*
 * Closes the tabs of the manager's tab panel from last to first, removing each one before the
 * visitor is told about it with TabEvent.CLOSED.
 */
package jclient;

import trader.tab.TabEvent;

class ObservedTabCloser implements Runnable {

    private final TabsManager outerInstance;

    private final TabVisitor visitor;

    ObservedTabCloser(TabsManager i, TabVisitor v) {
        outerInstance = i;
        visitor = v;
    }

    @Override
    public void run() {

        // Walking backwards keeps the remaining indices valid as tabs are removed; a nonzero
        // AppContext.flowFlag stops the walk after the current tab.
        for (int i = outerInstance.tabsPanel.tabs().count() - 1; i >= 0; i--) {
            var tab = outerInstance.tabsPanel.tabs().get(i);
            outerInstance.tabsPanel.removeTab(tab);

            visitor.visit(tab, TabEvent.CLOSED);
            if (AppContext.flowFlag != 0) {
                break;
            }
        }

    }
}
