/*
 * Holds the application's upgrade history and returns it as stored, possibly null.
 */
package jclient;

import belvalio.UpgradeHistory;

public class AppModel {
    private UpgradeHistory upgradeHistory;

    public UpgradeHistory getUpgradeHistory() {
        return upgradeHistory;
    }
}
