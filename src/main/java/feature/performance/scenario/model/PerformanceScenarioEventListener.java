/*
 * Relays model events to the presenter's view. On a scenario change it also saves the model's
 * scenario type into the trader config, so later tabs start from that type.
 */
package feature.performance.scenario.model;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

class PerformanceScenarioEventListener implements WintabCallback {

    final PerformanceScenarioPresenter presenter;

    PerformanceScenarioEventListener( PerformanceScenarioPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged( WintabFlags event) {

        // Events of another class are dropped here, before the cast below.
        if (!PerformanceScenarioEvent.bypass && !( event instanceof PerformanceScenarioEvent)) {
            return;
        }

        switch (( ( PerformanceScenarioEvent) event).getType() ) {

            case CONTRACT:
            case CONTRACT_SET__NOT_SUPPORTED:
            case SCAN:
                break;
            case SCENARIO:
                // Stores the latest choice in the config, which the presenter's constructor reads
                // for a content that has no type.
                presenter.getTraderConfig().setScenarioType(
                        PerformanceScenarioPresenter.modelOf( presenter).getData().getScenarioType());
                break;
            default:
                // Unknown types end here and never reach the view.
                return;
        }

        // Each handled type, including those that only break out of the switch, reaches the view
        // together with the current data.
        PerformanceScenarioPresenter.viewOf( presenter).handleEvent(
                (( PerformanceScenarioEvent) event).getType(),
                PerformanceScenarioPresenter.modelOf( presenter).getData());
    }
}
