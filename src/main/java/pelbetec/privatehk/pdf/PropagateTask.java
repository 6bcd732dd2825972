/*
 * Runs on the stress runner to apply a derived user PDF adjustment to the test's chart; when the
 * adjustment carries no changes, it records a failed strategy result and ends the test through
 * fail.
 */
package pelbetec.privatehk.pdf;

import feature.probabilitylab.calc.Adjustment;

import java.util.concurrent.Callable;

import obtator.trader.common.Destroyable;

class PropagateTask implements Callable<Destroyable> {
    final Adjustment adjustment;
    final PdfStressTest test;

    PropagateTask(PdfStressTest t, Adjustment adjustment) {
      this.test = t;
      this.adjustment = adjustment;
    }

    @Override
    public Destroyable call() throws Exception {
      if (!adjustment.changes().isEmpty()) {
        test.chart.apply( adjustment);
      } else {
        test.runner.addResult( PDFLabStressDialog.Stat.STRATEGY, false);
        test.fail( "No user adjustments, skipping");
      }
      return test;
    }
  }
