/*
 * Drives one stress run against a probability-lab chart for a single article, stepping through
 * expiries, market PDF, a simulated user adjustment, strategy build, points and optionally PNL.
 * Chart state changes arrive through onStateChanged, which dispatches to handlers; handlers that
 * do work hand a task to the runner, and those tasks call back into this object, so the flow
 * alternates between chart notifications and runner tasks. Timings and pass/fail results are
 * reported to the runner per stage, using start stamps that the tasks set. The tickReceived flag
 * marks the test finished: once fail sets it, the guarded handlers stop submitting work.
 */
package pelbetec.privatehk.pdf;

import feature.probabilitylab.ExpiryListener;
import feature.probabilitylab.ProbabilityLabChartContent;
import feature.probabilitylab.calc.Adjustment;
import feature.probabilitylab.calc.PdfUtils;
import feature.probabilitylab.model.ChartModel;
import feature.probabilitylab.model.StrategyLeg;
import feature.probabilitylab.model.ChartStateFlags;
import feature.probabilitylab.model.Strategy;

import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.naming.NameNotFoundException;

import jclient.Article;
import jclient.SettingsHolder;

import jutils.ChartUtils;

import optionmodel.Expiry;
import optionmodel.SmartExpiry;

import obtator.trader.common.Destroyable;

public class PdfStressTest implements Callable<Destroyable>, Destroyable, ExpiryListener {
  /**
   * Shared across all instances so each test gets a distinct id for its log prefix.
   */
  private final static AtomicInteger instanceCount = new AtomicInteger();
  private final int id;

  /**
   * Each of these flags is flipped with getAndSet, so a repeated chart notification for the same
   * stage is handled once and later ones are ignored.
   */
  private final AtomicBoolean buildRequested = new AtomicBoolean( false);
  private final AtomicBoolean expiresRequested = new AtomicBoolean( false);
  private final AtomicBoolean pdfArrived = new AtomicBoolean( false);
  final ChartModel chart;
  private final Article article;
  /**
   * Set by the first fail call; once true, the test counts as finished and the guarded handlers
   * stop submitting tasks.
   */
  private final AtomicBoolean tickReceived =  new AtomicBoolean();
  /**
   * Set when the scheduled timer fires and starts the test; destroy and fail cancel the timer only
   * while this is still false.
   */
  private final AtomicBoolean stopped = new AtomicBoolean();

  final StressRunner runner;

  private SmartExpiry[] expiries;
  private final PnlRequester pnlRequester;
  private final PointsRequester pointsRequester;
  /**
   * Text returned by getStatus; replaced by setStat and cleared by fail.
   */
  private String status = "in progress";
  // once scheduled, the timer starts the test by requesting the expiries
  private final TimerTask timeoutTask = new TimerTask() {
    public void run() {
      requestExpiries();
    }
  };
  private PDFLabStressDialog.Stat stat;
  /**
   * Start stamps written by the task classes just before a stage begins and read here to report
   * elapsed time; pointsStart is set only by requestStrategyPoints.
   */
  long strategyStart;
  long pdfStart;
  long niaStart;
  private long pointsStart;

  private static SettingsHolder settingsHolder() {
    return SettingsHolder.instance();
  }

  public boolean isTickReceived() {
    return tickReceived.get();
  }

  public String getStatus() {
    return status;
  }

  /**
   * Wires the chart's state notifications to this test through a StateListener; no request is sent
   * until call runs and the scheduled timer fires.
   */
  public PdfStressTest( Article article, StressRunner runner) {
    this.id = instanceCount.incrementAndGet();
    this.chart = new ChartModel(
        new ProbabilityLabChartContent() );
    this.chart.addListener( new StateListener(this) );
    this.article = article;
    this.runner = runner;
    this.pnlRequester = createPnlRequester().pnlRequester();
    this.pointsRequester = new PointsRequester();
  }

  /**
   * Looks up the registered SpreadAnalyzerStress by name; when none is bound, it logs the error
   * and falls back to DEFAULT, so construction does not fail.
   */
  private SpreadAnalyzerStress createPnlRequester() {
    try {
      return (SpreadAnalyzerStress)settingsHolder()
       .registry().lookup( "SpreadAnalyzerStress" );
    } catch ( NameNotFoundException e ) {
      ChartUtils.logError( e );
      return SpreadAnalyzerStress.DEFAULT;
    }
  }

  /**
   * Only five chart states drive the test; every other state is only logged.
   */
  protected void onStateChanged( ChartStateFlags state ) {
    log( state.getState().toString() );
    Strategy s = chart.strategy();
    switch( state.getState() ) {
      case STRATEGY_DATA_READY:
        onStrategyData( s);
        break;
      case PDF_ERROR:
        fail( "marked pdf error " + s.pdf().errorText() );
        break;
      case BUILDING_STRATEGY:
        buildStrategy( s);
        break;
      case EXPIRIES_READY:
        onExpiresArrived( s);
        break;
      case PDF_READY:
        onPdfArrived( s);
        break;
      default:
        break;
    }
  }

  /**
   * Does nothing once the test is finished; otherwise marks the timer as fired and hands the
   * expiry request to the runner.
   */
  private void requestExpiries() {
    if (!isTickReceived()) {
      stopped.set( true);
      runner.submit(new RequestExpiriesTask(this));
    }
  }

  /**
   * Fixed bounds used to choose which expiry gets a PDF request; if parsing fails, the error is
   * only logged and the fields stay null.
   */
  private static Expiry minExpiry, maxExpiry;
  static {
    try {
    minExpiry = new Expiry( "20140101");
    maxExpiry = new Expiry( "20140601");
    } catch ( Exception e) {ChartUtils.logError( e);}
  }
  /**
   * Called with the PNL outcome to report the NIA stage's result and its time since niaStart,
   * which RequestPnlTask stamps before the request.
   */
  public void finishNia(boolean isSuccess) {
    runner.addTime( PDFLabStressDialog.Stat.NIA, System.currentTimeMillis() - niaStart);
    runner.addResult( PDFLabStressDialog.Stat.NIA, isSuccess);
  }
  private void onExpiresArrived( Strategy s) {
    if (expiresRequested.getAndSet( true)) {
      log( "ignoring dup expires arrived notification");
      return;
    }

    expiries = chart.expiryModel().expiries();
    setStat( PDFLabStressDialog.Stat.PDF, "Requesting PDF");
    // first expiry strictly between minExpiry and maxExpiry, else the last one
    SmartExpiry ex = null;
    for (SmartExpiry e : expiries) {
      if (e.expiry().compareTo( minExpiry) > 0) {
        if (e.expiry().compareTo( maxExpiry) < 0) {
          ex = e;
          break;
        }
      }
    }
    if (ex == null)
      ex = expiries[expiries.length - 1];

    setStat( PDFLabStressDialog.Stat.PDF, "Waiting for PDF for " + ex);
    requestPdfFor( ex);
  }

  /**
   * A notification with an empty market PDF is skipped before the one-time flag is touched, so a
   * later notification carrying data is still handled.
   */
  private void onPdfArrived( Strategy s) {
    if (PdfUtils.isEmpty( s.pdf())) {
      log( "market pdf not set, skipping");
      return;
    } else if (pdfArrived.getAndSet( true)) {
      log( "ignoring dup pdf arrive");
      return;
    }

    runner.addResult( PDFLabStressDialog.Stat.PDF, true);
    runner.addTime( PDFLabStressDialog.Stat.PDF, System.currentTimeMillis() - pdfStart);
    setStat( PDFLabStressDialog.Stat.STRATEGY, "Simulating user PDF changes");
    // The runner's adjuster derives an adjustment from the market PDF only when no user PDF exists
    // yet, and PropagateTask then applies it to the chart.
    if (s.userPdf() == null && !PdfUtils.isEmpty( s.pdf())) {
      setStat( PDFLabStressDialog.Stat.STRATEGY, "User PDF adjusted -- propagating");
      propagate( runner.adjuster().adjust( s.pdf()));
    } else {
      setStat( PDFLabStressDialog.Stat.STRATEGY, "user pdf was not adjusted");
    }
  }

  /**
   * A notification with no data is ignored and the strategy stage stays open; with data, the time
   * since BuildStrategyTask stamped strategyStart is reported.
   */
  private void onStrategyData( Strategy s) {
    if (!isTickReceived()) {
      if (s.hasData()) {
        runner.addTime( PDFLabStressDialog.Stat.STRATEGY, System.currentTimeMillis() - strategyStart);
        runner.addResult( PDFLabStressDialog.Stat.STRATEGY, true);
        // Fails the test when no leg has a non-null value; otherwise points are requested next.
        if (hasNullCombos( s)) {
          runner.addResult( PDFLabStressDialog.Stat.COMBO, false);
          fail( "FAIL: Strategy has no null combos");
          return;
        }
        runner.addResult( PDFLabStressDialog.Stat.COMBO, true);
        runner.submit(new RequestPointsTask(this, s));
      } else {
        log( "Ignoring empty strategy data");
      }
    }
  }

  /**
   * Counts legs whose value is not null per Article.isNull and returns true when that count is
   * zero, which includes a strategy with no legs.
   */
  private boolean hasNullCombos( Strategy s) {
    int count = 0;
    for (StrategyLeg c : s.combos()) {
      if (!Article.isNull( c.value())) {
        count++;
      }
    }
    return count == 0;
  }

  /**
   * Closes the points stage by reporting its result and its time since requestStrategyPoints; when
   * NIA is disabled the run ends here, otherwise PNL is requested on the runner.
   */
  protected void requestPnl(Strategy s, String reason, boolean wasSuccess) {
    if (!isTickReceived()) {
      if ( !s.hasData()) {
        return;
      }

      runner.addResult( PDFLabStressDialog.Stat.POINTS, wasSuccess);
      runner.addTime( PDFLabStressDialog.Stat.POINTS, System.currentTimeMillis() - pointsStart);
      if (!runner.isNiaEnabled()) {
        // fail is also the normal end of a run: it marks the test finished, logs through
        // logFailure and destroys it.
        fail("test done (skipping nia)");
        return;
      }
      setStat( PDFLabStressDialog.Stat.NIA, "Requesting NIA PNL");
      runner.submit(new RequestPnlTask(this, s));
    }
  }
  /**
   * Called from RequestPnlTask; the requester gets this test and the chart so it can report back.
   */
  void requestStrategyPnl(Strategy s) {
    setStat( PDFLabStressDialog.Stat.NIA, "Requesting strategy PNL");
    pnlRequester.request( this, chart, s, runner.pnlSettings());
  }
  /**
   * Called from RequestPointsTask; the stamp is taken just before the request so the reported time
   * covers only the points request.
   */
  void requestStrategyPoints(Strategy s) {
    setStat( PDFLabStressDialog.Stat.POINTS, "Requesting strategy points");
    pointsStart = System.currentTimeMillis();
    pointsRequester.request( this, chart, s);
  }

  /**
   * A repeat build notification clears the strategy's building flag and returns, so only the first
   * one submits a BuildStrategyTask.
   */
  private void buildStrategy( Strategy s) {
    if (!isTickReceived()) {
      if (buildRequested.getAndSet( true)) {
        s.setBuilding( false);
        log( "ignoring dup build request");
        return;
      }

      setStat( PDFLabStressDialog.Stat.STRATEGY, "Executing build strategy request");
      runner.submit(new BuildStrategyTask(this, s));
    }
  }
  public void log(String sf, Object... args) {
    log( String.format( sf, args));
  }
  public void fail(String sf, Object... args) {
    fail( String.format( sf, args));
  }
  private void propagate( final Adjustment adjustment) {
    if (!isTickReceived()) {
      runner.submit(new PropagateTask(this, adjustment));
    }
  }
  @Override
  public void requestPdfFor(final SmartExpiry ex) {
    if (!isTickReceived()) {
      runner.submit(new RequestPdfTask(this, ex));
    }
  }

  @Override
  public Destroyable call() throws Exception {
    runner.schedule( timeoutTask);
    chart.setArticle( article);
    chart.setEnabled( true);
    return this;
  }

  public void setStat(PDFLabStressDialog.Stat stat, String status) {
    this.status = status;
    this.stat = stat;
    log( status );
  }
  @Override
  public void destroy() {
    this.chart.destroy();
    if (!stopped.get())
      timeoutTask.cancel();
    pnlRequester.cancel();
    pointsRequester.cancel();
  }

  public String prefix() {
    return article.displayName() + " [" + id + "] : ";
  }

  public void log(String msg) {
    runner.logMessage( prefix() + msg);
  }

  /**
   * Only the first call takes effect: it cancels a pending timer, clears the status, logs the
   * failure with the test prefix and destroys the test; later calls only log.
   */
  public void fail(String msg) {
    if (tickReceived.getAndSet( true)) {
      log( "recieved duplicate PDF tick from backend");
      return;
    }

    if (!stopped.get()) {
      timeoutTask.cancel();
    }
    status = "";
    runner.logFailure( prefix() + msg);
    destroy();
  }

  /**
   * Hands the Runnable to the runner's executor.
   */
  public void runLater(Runnable r) {
    runner.execute( r);
  }

}
