package jclient;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.JPanel;

import torlerel.TorleRelType;

/**
 * The fundamentals of a contract: the kinds of fundamental data asked for follow the settings
 * that the user turns on (Wall Street Horizon, Reuters fundamentals).
 */
class FundamentalsPanel extends JPanel {
    private final Article contract;
    private final Set<TorleRelType> requested = new CopyOnWriteArraySet<TorleRelType>();
    final FundamentalsListener settingsListener = new FundamentalsListener(this);

    FundamentalsPanel(Article contract) {
        this.contract = contract;
    }

    /** Subscribes the contract to the kind of data, once. */
    void request(TorleRelType type) {
        if (requested.add(type)) {
            contract.getTorleRelInfo().subscribe(type, this);
        }
    }

    Set<TorleRelType> getRequested() {
        return requested;
    }
}
