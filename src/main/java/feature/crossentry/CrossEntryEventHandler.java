/*
 * Wintab callback that turns embed state changes into plugin updates. A model update tells the
 * plugin its contract changed, and hotkey engage or disengage events refresh the tab.
 */
package feature.crossentry;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

import trader.permticket.embed.EmbedFlags;

class CrossEntryEventHandler implements WintabCallback {

    final CrossEntryPlugin plugin;

    CrossEntryEventHandler(CrossEntryPlugin w) {
        this.plugin = w;
    }

    @Override
    public void onStateChanged(WintabFlags flags) {

        // The flags are cast to EmbedFlags, so any other WintabFlags type throws
        // ClassCastException.
        EmbedFlags embed = (EmbedFlags) flags;

        // While CrossEntryHost.flag is set, every event only refreshes the tab.
        if (CrossEntryHost.flag) {
            plugin.refreshTab();
            return;
        }

        switch (embed.getEvent()) {
            case MODEL_UPDATED:
                CrossEntryPlugin.notifyContractUpdated(plugin);
                break;
            case HOTKEYS_DISENGAGED:
            case HOTKEYS_ENGAGED:
                plugin.refreshTab();
                break;
            default:
                break;
        }

    }

}
