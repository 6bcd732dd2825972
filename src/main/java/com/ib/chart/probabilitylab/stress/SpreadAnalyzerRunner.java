/*
 * Stress test that builds a read-only spread analyzer view over a probability model. It loads the
 * first strategy's article as a single leg at a chosen expiry and reports results to a test host.
 * start stores the host and model, creates test-mode content, builds the view and then runs the
 * test. Verdicts return through ScanResultContent, which calls the static logMessage and
 * reportStatus helpers. The static depth counter is shared with that view; at zero the runner
 * applies its null and empty guards.
 */
package com.ib.chart.probabilitylab.stress;

import com.ib.chart.probabilitylab.gui.ProbabilityContent;
import com.ib.chart.spreadanalyzer.business.RiskNavCache;
import com.ib.chart.spreadanalyzer.business.RiskNavProvider;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRiskNav;
import com.ib.chart.spreadanalyzer.gui.SpreadAnalyzerController;

import feature.probabilitylab.ProbabilityLabEvent;
import feature.probabilitylab.model.ProbabilityModel;
import feature.probabilitylab.model.SpreadAnalyzerContentMultiPdf;
import feature.probabilitylab.model.StrategyEntry;
import feature.probabilitylab.model.StrategyInfo;

import java.awt.Color;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Random;

import jclient.Article;

import pelbetec.privatehk.pdf.PdfStressTest;
import pelbetec.privatehk.pdf.PdfTestHost;

import belvalio.WindowGroup;

import jutils.ArrayHelper;
import jutils.ChartUtils;

import optionmodel.Expiry;
import optionmodel.SmartExpiry;

import obtator.jutils.DebugFlags;

public class SpreadAnalyzerRunner implements PdfStressTest {

    private PdfTestHost host = null;
    private ProbabilityModel model = null;
    private ProbabilityContent view;
    private SpreadAnalyzerContentMultiPdf content;
    /**
     * This is created once and shared by the controller of every runner.
     */
    private static final RiskNavProvider businessAnalyzer = new RiskNavCache( new SpreadAnalyzerRiskNav() );
    
    /**
     * ScanResultContent raises this once per response while debug flags are on. Zero selects the
     * guarded code paths.
     */
    public static int depth;

    @Override
    public void start(PdfTestHost host, ProbabilityModel model, StrategyInfo cs, boolean bq_rand) {
        // The depth is captured before the run, so the toggle below depends on the depth at entry
        // and not on changes made during the run.
        int startDepth = depth;

        this.host = host;
        this.model = model;
        // A fresh content is made per start, and test mode is set before the view ever sees it.
        this.content = new SpreadAnalyzerContentMultiPdf();
        content.setTestMode(true);

        setupView(model);
        runTest(cs, bq_rand);

        if (0 != startDepth) DebugFlags.enabled = !DebugFlags.enabled;
    }

    private void setupView(ProbabilityModel model) {
        // The view sends scan results back to this runner. Its controller uses the shared risk-nav
        // source and no window group.
        this.view = new ScanResultContent(this, content, new SpreadAnalyzerController(businessAnalyzer, WindowGroup.GROUP_NONE));
        // An initial event pushes the model into the view before any content is set.
        this.view.onEvent(new ProbabilityLabEvent(this.view, model, null, null));
    }

    /**
     * At depth zero a missing host means the status is dropped silently. Otherwise it is posted to
     * the host as a StatusUpdate.
     */
    private void showStatus(String string, boolean good) {
        PdfTestHost host = this.host;
        if (0==depth) {
            if (host == null) return;
            host = this.host;
        }
        host.post(new StatusUpdate(this, good, string));
    }

    /**
     * Uses the same depth-zero guard as showStatus, but the text goes to the host log.
     */
    private void showMessage(final String string) {
        PdfTestHost host = this.host;
        if (0==depth) {
            if (host == null) return;
            host = this.host;
        }
        host.log(string);
    }

    /**
     * Checks the strategy list and its first entry. It then loads that entry's article as one leg
     * at a picked expiry and hands the content to the view.
     */
    private void runTest(final StrategyInfo cs, boolean bq_rand) {
        StrategyEntry strat;
        {
            StrategyEntry[] set = cs.getStrategies();
            if (0==depth) {
                // The list is compared by identity with the EMPTY sentinel.
                if (set == StrategyEntry.EMPTY) {
                    showStatus("Null Strategy received", false);
                    return;
                }
                set = cs.getStrategies();
            }
            strat = set[0];
            if (0==depth) {
                // A NONE first entry ends the test without posting any status.
                if (strat == StrategyEntry.NONE) return;
            }
        }

        Article val;
        {
            val = strat.getArticle();
            // At any non-zero depth the test ends here, before the article is checked or loaded.
            if (0 != depth) return;
            if (Article.isNull(val)) {
                showStatus("Did not receive valid strategy -- no testing NIA", false);
                showMessage("Combo is Null EC, can proceed: " + strat.getCombo().getDescription());
                return;
            }
        }
        final Expiry expiry = pickExpiry(cs.getExpiry(), bq_rand);
        {
            try {
                // The expiry is re-parsed from its date string. A parse failure is logged and
                // reported to the host, and no leg is added.
                final com.ib.jolt.ref.time.Expiry sd = new com.ib.jolt.ref.time.Expiry(expiry.toDateString());

                // The leg and expiry are set before setContent, so the view receives the filled
                // content.
                content.addLeg(val, Color.WHITE, 1, true);
                content.setExpiry(sd);

                view.setContent(content);
            } catch (ParseException e) {
                ChartUtils.logError(e);
                host.reportError("Unexpected error in expiry parse " + e.getMessage(), false);
            }
        }
    }

    /**
     * Returns the seed unless bq_rand is set. In that case it searches the model's expiry chain
     * for the seed and picks a random candidate from the array ArrayHelper.fromIndex returns at
     * the seed's index. Arrays.binarySearch needs the chain sorted in SmartExpiry's order.
     */
    private Expiry pickExpiry(final SmartExpiry seed, boolean bq_rand) {
        if (bq_rand) {
            final SmartExpiry[] expiries = model.getExpiryChain().getExpiries();
            int idx = Arrays.binarySearch(expiries, seed);
            // At non-zero depth the random pick is skipped and the seed is returned.
            if (0==depth) {
                // A seed not found in the chain is logged as a warning and used unchanged.
                if (idx < 0) {
                    ChartUtils.logWarning("cant find expiry " + seed + " in list" + Arrays.asList(expiries));
                    return seed.toExpiry();
                }

                SmartExpiry[] validExpiries = ArrayHelper.fromIndex(expiries, idx);
                
                if (0 ==depth) {
                    // With a single candidate, the seed itself is the only choice.
                    if (validExpiries.length <= 1) return seed.toExpiry();
                }
                
                // nextInt(n) gives an index from 0 to n-1. For example, three candidates give each
                // one chance in three.
                final SmartExpiry smartExp = validExpiries[new Random().nextInt(validExpiries.length)];
                final Expiry picked = smartExp.toExpiry();
                host.log("Random expiry picked up: " + picked.toDateString());
                return picked;
            }
        }

        return seed.toExpiry();
    }

    @Override
    public void stop() {
        // At depth zero, stop does nothing when there is no view. Otherwise the view is destroyed
        // and cleared, so a repeated stop at depth zero does nothing.
        ProbabilityContent view = this.view ; 
        if (0 ==depth) {
            if (view == null  ) return;
            view = this.view; 
        }
        view.destroy();
        this.view = null;
    }

    /**
     * These static bridges let ScanResultContent reach the runner's private status and log
     * methods.
     */
    static void logMessage(SpreadAnalyzerRunner runner, String string) {
        runner.showMessage(string);
    }

    static void reportStatus(SpreadAnalyzerRunner runner, String string, boolean good) {
        runner.showStatus(string, good);
    }

    static PdfTestHost hostOf(SpreadAnalyzerRunner runner) {
        return runner.host;
    }
}
