package feature.performance.scenario.model;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.scenario.PerformanceScenarioType;

import veldaren.wintab.WintabContractModel;
import veldaren.wintab.WintabModel;

import obtator.trader.common.Disposable;

/**
 * The presenter registers this model as a Disposable and destroys it together with the
 * contract editor.
 */
public interface PerformanceScenarioModel extends WintabModel, Disposable, WintabContractModel {

    /**
     * Data used by the GUI to display the output of the {@link PerformanceScenarioType}
     */
    PerformanceScenarioData getData();

    /**
     * Sets the {@link PerformanceScenarioType}
     */
    void setScenarioType( PerformanceScenarioType scenarioType);

    /**
     * Sets the {@link Expiry}
     */
    void setExpiry( Expiry expiry);

    /**
     * Sets the number of scan points
     */
    void setPointCount( int pointCount);
}
