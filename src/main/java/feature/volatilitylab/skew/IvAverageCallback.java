package feature.volatilitylab.skew;

import feature.volatilitylab.ivaverage.IvAverageCollector;

import java.util.logging.Level;

import jalrotor.models.Callback;

import jutils.ChartLogWriter;
import jutils.ChartLogger;

/**
 * Told when every past-day result of a loader has come in: the chart is redrawn with the series
 * that the days' volatilities made, unless the loader was destroyed meanwhile.
 */
class IvAverageCallback implements Callback<IvAverageCollector> {
    final SkewDataLoader owner;

    IvAverageCallback(SkewDataLoader owner) {
        this.owner = owner;
    }

    @Override
    public void execute(IvAverageCollector collector) {
        ChartLogger.log(ChartLogWriter.DebugArea.DATA, Level.FINE, owner, "past days complete", collector);
        if (!owner.isFinished()) {
            owner.getController().getDataRequester().scheduleRefresh();
        }
    }
}
