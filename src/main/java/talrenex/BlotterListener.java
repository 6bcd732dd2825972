/*
 * Toggles the execution detail in the dispatcher of an activated blotter tab. If it already shows
 * the owner's trade it is hidden; otherwise the owner's detail is shown.
 */
package talrenex;

import feature.blotter.BlotterTab;

import trader.tab.Tab;
import trader.tab.TabListener;

class BlotterListener implements TabListener
{
    final ExecPanelHolder owner;
    
    BlotterListener(final ExecPanelHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void tabActivated(final Tab tab) {
        final boolean off = Flags.off;
        // Tabs that are not blotter tabs are ignored.
        if (!off && !(tab instanceof BlotterTab)) {
            return;
        }
        final OrderDispatcher dispatcher = ((BlotterTab)tab).getBlotter().getExecPanel().getModel().getDispatcher();
        if (!off && dispatcher.isShowing(this.owner.parent.detail.getTradeKey())) {
            dispatcher.hide();
            if (!off) {
                return;
            }
        }
        dispatcher.show(this.owner.parent.detail, false);
    }
}
