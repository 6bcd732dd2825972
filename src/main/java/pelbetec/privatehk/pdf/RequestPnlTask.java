/*
 * Runs on the stress runner to start the NIA stage: it stamps niaStart first, so finishNia can
 * later report the elapsed time, then asks the test to request strategy PNL.
 */
package pelbetec.privatehk.pdf;

import feature.probabilitylab.model.Strategy;

import java.util.concurrent.Callable;

import obtator.trader.common.Destroyable;

class RequestPnlTask implements Callable<Destroyable> {
    final Strategy strategy;
    final PdfStressTest test;

    RequestPnlTask(PdfStressTest t, Strategy s) {
      this.test = t;
      this.strategy = s;
    }

    @Override
    public Destroyable call() throws Exception {
      test.niaStart = System.currentTimeMillis();
      test.requestStrategyPnl( this.strategy);
      return test;
    }
  }
