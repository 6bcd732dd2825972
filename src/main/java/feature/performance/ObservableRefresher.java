/*
 * Adapts java.util.Observer to the owning source: every update, whatever the observable or
 * argument, triggers owner.notifyListeners.
 */
package feature.performance;

import java.util.Observable;
import java.util.Observer;

class ObservableRefresher implements Observer {


     final ContractPerformanceSource owner;

     ObservableRefresher(final ContractPerformanceSource owner) {
        this.owner = owner;
    }

    @Override
    public void update(Observable o,
                       Object arg) {
        owner.notifyListeners();
    }
}
