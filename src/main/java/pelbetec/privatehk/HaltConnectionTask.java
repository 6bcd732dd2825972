package pelbetec.privatehk;

import jclient.Article;
import jclient.MarketRecord;

/**
 * Switches the halt state of a contract's market record and reports the new
 * value.
 */
class HaltConnectionTask implements Runnable {

    @Override
    public void run() {
        MarketRecord mb = this.connection.marketRecord();
        boolean halted = mb.isHalted();
        // 0 when currently halted, 2 otherwise
        int newval = halted ? 0 : 2;
        mb.setHaltState(newval);
        // Reports the state read back from the record after setting it, not the computed value.
        this.owner.getOutput().
                write("HALTED conid=" + this.connection.conid()
                        + " new value=" + mb.haltState());
        // Listeners are notified only after the new state is written and reported.
        mb.fireUpdate();
    }
    final Article connection;
    final ToggleTradingHaltAction owner;

    HaltConnectionTask(
            final ToggleTradingHaltAction owner,
            final Article connection) {
        this.owner = owner;
        this.connection = connection;
    }
}
