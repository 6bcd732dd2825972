/*
 * Holds the state of the mutual fund comparison: the selected article, three series holders, a
 * result limit and at most one running ComparisonCalculation. setSelectedArticle queues a
 * ComparisonUpdateTask, whose run reaches handleQuote. handleQuote filters out non-fund articles,
 * notifies the registered callbacks, blanks the host messages, empties the series and calls
 * refresh. refresh swaps in a new calculation and destroys the old one, and ComparisonResultTask
 * compares against that same reference to drop stale results. Package classes reach the private
 * state through static accessors such as currentTaskOf and limitOf.
 */
package feature.mutualfundcomparison;

import java.awt.Color;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

import jclient.AppContext;
import jclient.Article;

import jfix.SecType;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFilter;
import veldaren.wintab.WintabFlags;
import veldaren.wintab.WintabSource;

import obtator.trader.common.Disposable;

import jutils.ChartUtils;
import jutils.ValueHolder;

public class FundComparisonModel implements WintabSource,
        WintabFilter, Disposable {

    private static double scaleFactor = 1000d;

    /**
     * Starts as Article.NONE rather than null, so isSelected and refresh can call methods on it
     * without a null check.
     */
    private Article selectedQuote = Article.NONE;

    boolean active;

    /**
     * A copy-on-write set lets the notify loop in handleQuote iterate while callbacks add or
     * remove themselves; adding the same callback twice keeps one entry.
     */
    private final Set<WintabCallback> listeners = new CopyOnWriteArraySet<WintabCallback>();

    private final ComparisonHost host;

    private final ColorPalette worker;

    /**
     * Default result limit of 10000, read by the calculation through limitOf.
     */
    private int limit = 10000;

    /**
     * Holds the live calculation, or null when nothing is selected or after destroy. It is always
     * swapped with getAndSet, so a replaced task is destroyed only by the caller that swapped it
     * out.
     */
    private final AtomicReference<ComparisonCalculation> currentTask = new AtomicReference<ComparisonCalculation>();

    private ValueHolder<ComparisonSeries> seriesOne = new ValueHolder<ComparisonSeries>();
    private ValueHolder<ComparisonSeries> seriesTwo = new ValueHolder<ComparisonSeries>();
    private ValueHolder<ComparisonSeries> seriesThree = new ValueHolder<ComparisonSeries>();

    public FundComparisonModel(final ComparisonHost host) {
        this.host = host;
        this.worker = new ColorPalette(this);
    }

    public boolean isActive() {
        return active;
    }

    public ColorPalette getWorker() {
        return worker;
    }

    public ValueHolder<ComparisonSeries> getSeriesOne() {
        return seriesOne;
    }

    public ValueHolder<ComparisonSeries> getSeriesTwo() {
        return seriesTwo;
    }

    public ValueHolder<ComparisonSeries> getSeriesThree() {
        return seriesThree;
    }


    @Override
    public Article getSelectedArticle() {
        return selectedQuote;
    }

    /**
     * Checks the given article against the current selection
     */
    @Override
    public boolean isSelected(final Article article) {
        return selectedQuote.isSame(article);
    }

    /**
     * Destroy model. Ensures all tasks are stopped
     */
    @Override
    public void destroy() {
        // After this swap, ComparisonResultTask runs that are still queued see a different current
        // task and discard their results.
        final ComparisonCalculation task = currentTask.getAndSet(null);
        if (task != null)
            task.destroy();

        seriesOne.clear();
        seriesTwo.clear();
        seriesThree.clear();

        worker.destroy();
        listeners.clear();
    }

    @Override
    public void addCallback(final WintabCallback callback) {
        this.listeners.add(callback);
    }

    @Override
    public void removeCallback(final WintabCallback callback) {
        this.listeners.remove(callback);
    }

    @Override
    public void setSelectedArticle(final Article article) {
        // Deferred through ChartUtils.invokeLater, so the selection only changes when the queued
        // ComparisonUpdateTask runs, not on return from this method.
        ChartUtils.invokeLater(new ComparisonUpdateTask(this, article));
    }

    /**
     * Handle quote update: clears messages and series and restarts the calculation
     */
    private void handleQuote(final Article article) {
        // Article.NONE passes accept, so a selection can be cleared; any other article that is not
        // a mutual fund is ignored.
        if ((!accept(article)))
            return;

        // Selecting the same article again keeps the running calculation instead of restarting it.
        if (isSelected(article))
            return;

        selectedQuote = article;

        for (final WintabCallback identifyParameter : listeners)
            identifyParameter.onStateChanged(WintabFlags.COMPACT_RULE);

        for (MessageType type : MessageType.values())
            host.getMessages().set(type, " ");

        // The old messages and series are cleared before refresh, so results of the previous
        // article do not stay visible while the new calculation runs.
        seriesOne.set(null);
        seriesTwo.set(null);
        seriesThree.set(null);

        refresh();
    }


    @Override
    public boolean accept(Article article) {
        return (Article.isNone(article))
                || (article.getSecType() == SecType.MUTUAL_FUND);
    }

    public Color getBackgroundColor() {
        return Color.WHITE;
    }

    public Color getHighlightColor() {
        return new Color(243, 233, 0);
    }

    public Color getAlertColor() {
        return new Color(255, 153, 0);
    }

    public Color getWarningColor() {
        return Color.ORANGE;
    }

    /**
     * Set limit for calculated series and restart the calculation
     */
    public void setLimit(int limit) {
        // The value is not compared with the old one, so every call restarts the calculation, even
        // with the same limit.
        this.limit = limit;
        refresh();
    }

    public int getLimit() {
        return limit;
    }

    private void refresh() {
        // With Article.NONE selected no calculation is created, so refresh only stops the old one
        // and leaves currentTask null.
        final ComparisonCalculation newTask = (Article
                .isNone(selectedQuote)) ? null : new ComparisonCalculation(
                this, selectedQuote);
        // The new task is published before the old one is destroyed, so any results the old task
        // posts from then on already fail the identity check in ComparisonResultTask.
        final ComparisonCalculation oldTask = currentTask.getAndSet(newTask);
        if (oldTask != null)
            oldTask.destroy();
        if (newTask == null)
            return;
        // The task starts only after it is the current one, so its first results pass the identity
        // check.
        newTask.start();

    }

    private static AppContext getSession() {
        return AppContext.getInstance();
    }

    /**
     * Package entry that ComparisonUpdateTask uses to reach the private handleQuote.
     */
    static void applyQuote(final FundComparisonModel model, final Article article) {
        model.handleQuote(article);
    }

    static AtomicReference<ComparisonCalculation> currentTaskOf(final FundComparisonModel model) {
        return model.currentTask;
    }

    static int limitOf(final FundComparisonModel model) {
        return model.limit;
    }

    static AppContext session() {
        return getSession();
    }

    static ComparisonHost hostOf(final FundComparisonModel model) {
        return model.host;
    }

    static ValueHolder<ComparisonSeries> seriesOneOf(final FundComparisonModel model) {
        return model.seriesOne;
    }

    static ValueHolder<ComparisonSeries> seriesTwoOf(final FundComparisonModel model) {
        return model.seriesTwo;
    }

    static ValueHolder<ComparisonSeries> seriesThreeOf(final FundComparisonModel model) {
        return model.seriesThree;
    }

}
