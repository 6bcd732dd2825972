/*
 * Runs on the stress runner to start a strategy build for one test: when the strategy can be
 * built, it stamps the test's strategy start time and builds with the runner's goal, range and
 * budget. Otherwise it records a failed strategy result and fails the test.
 */
package pelbetec.privatehk.pdf;

import feature.probabilitylab.model.Strategy;
import feature.probabilitylab.model.StrategyBuildMode;

import java.util.concurrent.Callable;

import obtator.trader.common.Destroyable;

class BuildStrategyTask implements Callable<Destroyable> {
    final Strategy strategy;
    final PdfStressTest test;

    BuildStrategyTask(PdfStressTest t, Strategy s) {
      this.test = t;
      this.strategy = s;
    }

    @Override
    public Destroyable call() throws Exception {
      if ( strategy.canBuild() ) {
        test.strategyStart = System.currentTimeMillis();
        strategy.build(
            test.runner.buildGoal(), test.runner.buildRange(), test.runner.buildBudget(), null, StrategyBuildMode.DEFAULT);
      } else {
        test.runner.addResult( PDFLabStressDialog.Stat.STRATEGY, false);
        test.fail( "Not enough mods in PDF -- market %s",
                strategy.pdf().marketPrice());
      }
      return test;
    }
  }
