/*
 * Writes a model computation to the stress run's output each time the pricing model reports a
 * result, using the calculation mode most recently added to the list it shares with
 * SimulationRunnable.
 */
package pelbetec.privatehk;

import java.util.List;

import jccp.MarketDataType;

import optionmodel.EquityOptionModel;
import optionmodel.ModelListener;
import optionmodel.ModelResult;

/**
 * Logs the model computation for the most recently requested calculation
 * mode.
 */
class ModelResultListener implements ModelListener {

    final List modes;

    @Override
    public void onResult(final ModelResult result) {
        // The shared list is empty until the first iteration adds a mode, so no computation is
        // done before that.
        if (!this.modes.isEmpty()) {
            final String msg
                    = "From-Model Computation:" + this.owner.model
                    .compute(
                            MarketDataType.TOP,
                            (EquityOptionModel.CalculationMode) modes.get(modes.size() - 1)
                    );
            // The owner chain leads from SimulationRunnable through ModelResolvedListener and
            // ContractResolver to the stress run, whose output receives the message.
            this.owner.owner.owner.owner.getOutput().write(msg);
        }
    }

    @Override
    public boolean accepts(final MarketDataType rt) {
        return rt == MarketDataType.TOP;
    }
    final SimulationRunnable owner;

    ModelResultListener(
            final SimulationRunnable owner,
            final List modes) {
        this.owner = owner;
        this.modes = modes;
    }
}
