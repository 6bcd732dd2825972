/*
 * Passes extended-entry actions from a wintab callback to the owning SpreadLegsPanel.
 */
package feature.spreadbuilder.ui;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

import trader.extendedentry.ExtendedEntryEvent;

class EntryActionListener implements WintabCallback {

    final SpreadLegsPanel owner;

    EntryActionListener(SpreadLegsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(WintabFlags state) {
        // Any other kind of state change is dropped here, which also keeps the cast below from
        // failing.
        if (!(state instanceof ExtendedEntryEvent)) {
            return;
        }
        final ExtendedEntryEvent extentry = (ExtendedEntryEvent) state;
        // Only actions that SpreadLegsSwitchMap maps to 1 reach SpreadLegsPanel.onEntryAction; all
        // other actions do nothing.
        switch(SpreadLegsSwitchMap.entryActionTypes[extentry.getAction().ordinal()]) {
            case 1:
                SpreadLegsPanel.onEntryAction(owner);
                break;
        }
    }

}
