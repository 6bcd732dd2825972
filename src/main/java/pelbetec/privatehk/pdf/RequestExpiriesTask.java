package pelbetec.privatehk.pdf;

import java.util.concurrent.Callable;

import obtator.trader.common.Destroyable;

/** Asks the test's chart for the expiries of its article's options. */
class RequestExpiriesTask implements Callable<Destroyable> {
    final PdfStressTest test;

    RequestExpiriesTask(PdfStressTest t) {
      this.test = t;
    }

    @Override
    public Destroyable call() throws Exception {
      test.log( "Requesting expiries");
      test.chart.requestExpiries();
      return test;
    }
  }
