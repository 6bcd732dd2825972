package pelbetec.privatehk.pdf;

import feature.probabilitylab.calc.Adjustment;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jclient.Article;

import jutils.ChartUtils;

import obtator.trader.common.Destroyable;

/**
 * Runs probability distribution stress tests: their steps on a few worker threads, their starts on
 * a timer, and counts per stage how many steps succeeded and failed and how long they took. A
 * test still running after the time-out fails.
 */
public class StressRunner {
  private final ExecutorService workers = Executors.newFixedThreadPool( 4);
  private final Timer timer = new Timer( "pdf stress", true);
  private final Map<PDFLabStressDialog.Stat, long[]> counts =
      new EnumMap<PDFLabStressDialog.Stat, long[]>( PDFLabStressDialog.Stat.class);
  private final List<PdfStressTest> tests = new ArrayList<PdfStressTest>();
  private final List<String> log = new ArrayList<String>();
  private final boolean niaEnabled;
  private final long timeoutMillis;

  public StressRunner(boolean niaEnabled, long timeoutMillis) {
    this.niaEnabled = niaEnabled;
    this.timeoutMillis = timeoutMillis;
    for (PDFLabStressDialog.Stat stat : PDFLabStressDialog.Stat.values()) {
      counts.put( stat, new long[3]);
    }
  }

  /** Starts a test of the article; it fails if it has not ended within the time-out. */
  public PdfStressTest start(Article article) {
    final PdfStressTest test = new PdfStressTest( article, this);
    synchronized (this) {
      tests.add( test);
    }
    submit( test);
    timer.schedule( new TimerTask() {
      public void run() {
        if (!test.isTickReceived()) {
          test.fail( "timed out: %s", test.getStatus());
        }
      }
    }, timeoutMillis);
    return test;
  }

  /** Ends the tests still running and the workers. */
  public void stop() {
    for (PdfStressTest test : tests()) {
      if (!test.isTickReceived()) {
        test.fail( "stopped");
      }
    }
    timer.cancel();
    workers.shutdown();
  }

  public synchronized List<PdfStressTest> tests() {
    return new ArrayList<PdfStressTest>( tests);
  }

  public void submit(final Callable<Destroyable> task) {
    workers.execute( new Runnable() {
      public void run() {
        try {
          task.call();
        } catch (Exception e) {
          ChartUtils.logError( e);
          logFailure( task + ": " + e);
        }
      }
    });
  }

  public void execute(Runnable r) {
    workers.execute( r);
  }

  /** A test starts half a second after it was handed in, once its chart is enabled. */
  void schedule(TimerTask task) {
    timer.schedule( task, 500);
  }

  public synchronized void addTime(PDFLabStressDialog.Stat stat, long millis) {
    counts.get( stat)[2] += millis;
  }

  public synchronized void addResult(PDFLabStressDialog.Stat stat, boolean success) {
    counts.get( stat)[success ? 0 : 1]++;
  }

  /** The steps of the stage that succeeded, those that failed, and their time in ms. */
  public synchronized long[] counts(PDFLabStressDialog.Stat stat) {
    return counts.get( stat).clone();
  }

  /** The user's own distribution: 10% above the implied one's expected price, 30% volatility. */
  Adjustment.Adjuster adjuster() {
    return new Adjustment.Adjuster( 10, 30);
  }

  boolean isNiaEnabled() {
    return niaEnabled;
  }

  PnlRequester.Settings pnlSettings() {
    return new PnlRequester.Settings( 1, 10);
  }

  /** A strategy must promise a profit. */
  double buildGoal() {
    return 0;
  }

  /** Strikes within 30% of the price the user expects. */
  double buildRange() {
    return 0.3;
  }

  /** No limit on what one contract may cost. */
  double buildBudget() {
    return Double.MAX_VALUE;
  }

  public synchronized void logMessage(String msg) {
    log.add( msg);
  }

  public synchronized void logFailure(String msg) {
    log.add( msg);
    ChartUtils.logWarning( msg);
  }

  public synchronized List<String> log() {
    return new ArrayList<String>( log);
  }
}
