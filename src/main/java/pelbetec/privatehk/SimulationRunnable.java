/*
 * Stress-tests an option pricing model by subscribing and unsubscribing it and the contract's
 * market record ten times with random delays, logging each step to the stress run's output. Both
 * listeners share one list of modes, so the model listener always computes with the mode of the
 * latest iteration. After the loop the contract listener added by ContractResolver is removed from
 * the instrument and completion is reported.
 */
package pelbetec.privatehk;

import java.util.ArrayList;
import java.util.List;

import jutils.ChartUtils;

import optionmodel.EquityOptionModel;
import optionmodel.PricingModel;

/**
 * run model simulation.
 */
class SimulationRunnable implements Runnable {

    final PricingModel model;

    @Override
    public void run() {
        // Shared with both listeners; each iteration appends the mode it subscribes with.
        List<EquityOptionModel.CalculationMode> modes
                = new ArrayList<EquityOptionModel.CalculationMode>();
        ModelResultListener modelResultListener
                = new ModelResultListener(
                        this, modes
                );
        RecordComputationListener headListener
                = new RecordComputationListener(
                        this, modes
                );
        //register in series.
        for (int talk = 0; talk < 10; talk++) {
            // The delay is random below the resolver's index, so with index 5 and random 0.6 the
            // delay is 3; an index of 0 gives a delay of 0 every time.
            int delay = (int) (Math.random()
                    * this.owner.owner.index);
            this.owner
                    .owner.owner.getOutput()
                    .write("Iteration:" + talk + " delay:" + delay);
            // Picks PACED when the random value exceeds 0.3, which is about 70% of iterations,
            // otherwise DIRECT.
            EquityOptionModel.CalculationMode mode
                    = Math.random() > 0.3 ? EquityOptionModel.CalculationMode.PACED
                            : EquityOptionModel.CalculationMode.DIRECT;
            // The mode is added before subscribing so a result arriving at once already sees it.
            modes.add(mode);
            // 1.) register own model
            model.subscribe(
                    modelResultListener,
                    mode);
            // 2.) register record market data listener
            this.owner.instrument.marketRecord().subscribe(
                    headListener,
                    6);
            ChartUtils.sleep((long) delay);
            // 3.) cancel market data
            this.owner.instrument.marketRecord().unsubscribe(headListener);
            // 4.) cancel model
            model.unsubscribe(modelResultListener);
            // The pause between iterations is 0 to 99, independent of the index.
            delay = (int) (Math.random() * 100.0);
            ChartUtils.sleep((long) delay);
        }
        // Runs once after all iterations, removing the listener that ContractResolver added when
        // the contract resolved.
        this.owner.instrument.removeListener(
                ContractResolver.getListener(this.owner.owner));
        this.owner
                .owner.owner
                .getOutput()
                .write("Simulation completed");
    }

    /**
     * create runnable for options model.
     *
     * @param owner the listener that received the model
     * @param model the option model to exercise
     */
    SimulationRunnable(
            final ModelResolvedListener owner,
            final PricingModel model) {
        this.owner = owner;
        this.model = model;
    }
    final ModelResolvedListener owner;
}
