package jclient;

import trader.configuration.data.TraderConfig;
import trader.workspace.GroupMgrSettings;

/** The configuration in effect for the client's trading windows. */
public class Current {

    private GroupMgrSettings groupMgrSettings;

    /** The window group settings of the workspace in effect. */
    public synchronized GroupMgrSettings getGroupMgrSettings() {
        if (groupMgrSettings == null) {
            groupMgrSettings = new GroupMgrSettings();
        }
        return groupMgrSettings;
    }

    /** The settings of the order entry windows, which the trading settings keep. */
    public TraderConfig getTraderConfig() {
        return AppContext.getInstance().getSettings().getTradingSettings().getOrderTicketConfig();
    }
}
