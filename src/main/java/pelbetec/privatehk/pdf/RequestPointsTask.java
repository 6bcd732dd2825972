/*
 * Runs on the stress runner to ask the test to request points for the built strategy; the test
 * itself stamps the points start time.
 */
package pelbetec.privatehk.pdf;

import feature.probabilitylab.model.Strategy;

import java.util.concurrent.Callable;

import obtator.trader.common.Destroyable;

class RequestPointsTask implements Callable<Destroyable> {
    final Strategy strategy;
    final PdfStressTest test;

    RequestPointsTask(PdfStressTest t, Strategy s) {
      this.test = t;
      this.strategy = s;
    }

    @Override
    public Destroyable call() throws Exception {
      test.requestStrategyPoints( strategy);
      return test;
    }
  }
