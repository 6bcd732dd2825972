/*
 * Forwards model events to the presenter and acts only on a contract change. This keeps the
 * contract editor and selection listeners following the model's contract.
 */
package feature.performance.scenario.model;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

class PerformanceScenarioContractListener implements WintabCallback {

    final PerformanceScenarioPresenter presenter;

    PerformanceScenarioContractListener( PerformanceScenarioPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged( WintabFlags event) {

        // Assumes every event is a PerformanceScenarioEvent. Any other WintabFlags throws ClassCastException.
        switch (( ( PerformanceScenarioEvent) event).getType() ) {

            case CONTRACT:
                // Goes through the package-level static accessor because onModelContractUpdated is
                // private.
                PerformanceScenarioPresenter.notifyContractUpdated( presenter);
                break;
            // The other event types need nothing here; view updates come from the event listener.
            case CONTRACT_SET__NOT_SUPPORTED:
                break;
            case SCAN:
                break;
            case SCENARIO:
                break;
        }
    }
}
