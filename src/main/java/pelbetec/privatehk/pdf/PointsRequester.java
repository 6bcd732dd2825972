package pelbetec.privatehk.pdf;

import feature.probabilitylab.calc.CurvePoint;
import feature.probabilitylab.calc.PointVisitor;
import feature.probabilitylab.model.ChartModel;
import feature.probabilitylab.model.ProbabilityModel;
import feature.probabilitylab.model.Strategy;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

/**
 * Computes, on the event thread, the points of the strategy's profit curve at the prices of the
 * implied distribution, as the lab's chart draws them, then hands the test on to the PNL request.
 * The points are good when there are two or more and each is a number.
 */
class PointsRequester {
  private final AtomicBoolean cancelled = new AtomicBoolean();

  void request( final PdfStressTest test, final ChartModel chart, final Strategy s) {
    SwingUtilities.invokeLater( new Runnable() {
      public void run() {
        if (cancelled.get()) {
          return;
        }
        final ProbabilityModel values = s.pdf().probabilityModel();
        final int[] points = new int[2];
        if (values != null) {
          values.implied().visit( new PointVisitor() {
            public void visit(CurvePoint point) {
              points[0]++;
              if (Double.isNaN( values.strategy().value( point)) || Double.isInfinite( values.strategy().value( point))) {
                points[1]++;
              }
            }
          });
        }
        boolean good = points[0] >= 2 && points[1] == 0;
        test.log( "%d strategy points, %d not numbers", points[0], points[1]);
        test.requestPnl( s, "points", good);
      }
    });
  }

  void cancel() {
    cancelled.set( true);
  }
}
