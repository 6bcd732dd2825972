package pelbetec.privatehk.pdf;

import com.ib.chart.spreadanalyzer.business.RiskNavCache;
import com.ib.chart.spreadanalyzer.business.RiskNavProvider;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRequest;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRiskNav;
import com.ib.jolt.ref.time.Expiry;

import feature.probabilitylab.model.ChartModel;
import feature.probabilitylab.model.Strategy;
import feature.spreadanalyzer.SpreadAnalyzerState;

import java.text.ParseException;
import java.util.concurrent.atomic.AtomicBoolean;

import jalrotor.models.ResultCallback;

import jclient.Article;

/**
 * Asks the spread analyzer for the price scan of the strategy's option (its profit and loss over
 * a range of underlying prices) and ends the test with the answer: good when no contract and no
 * price scan was rejected and the scan holds values.
 */
public class PnlRequester {
  /** Shared by all tests, so the scans go through one cache. */
  private static final RiskNavProvider spreadAnalyzer = new RiskNavCache( new SpreadAnalyzerRiskNav());

  /** The quantity of the option the scan is for and the range of underlying prices, in percent. */
  public static class Settings {
    final int quantity;
    final double rangePercent;

    public Settings(int quantity, double rangePercent) {
      this.quantity = quantity;
      this.rangePercent = rangePercent;
    }
  }

  private final AtomicBoolean cancelled = new AtomicBoolean();

  void request( final PdfStressTest test, ChartModel chart, Strategy s, final Settings settings) {
    Article option = s.pdf().strategy();
    Expiry expiry;
    try {
      expiry = new Expiry( option.getExpiry());
    } catch (ParseException e) {
      test.finishNia( false);
      test.fail( "no expiry in %s", option.getDescription());
      return;
    }
    spreadAnalyzer.requestScans( new ResultCallback<SpreadAnalyzerRequest>() {
      public void execute(SpreadAnalyzerRequest request) {
        if (cancelled.get()) {
          return;
        }
        request.setEnabled( true);
        spreadAnalyzer.requestRiskNav( new ResultCallback<SpreadAnalyzerResponse>() {
          public void execute(SpreadAnalyzerResponse response) {
            if (cancelled.get()) {
              return;
            }
            boolean good = response.getRejected().isEmpty() && response.getScan().getRejectedPricescans().isEmpty()
                && response.getScan().getValueScan().size() > 0;
            test.finishNia( good);
            test.fail( good ? "test done" : "NIA PNL rejected " + response.getRejected());
          }
        }, null, request);
      }
    }, null, option, expiry, settings.quantity, settings.rangePercent, new SpreadAnalyzerState());
  }

  void cancel() {
    cancelled.set( true);
  }
}
