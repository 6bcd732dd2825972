/*
 * Keeps price scan results as two mutable maps keyed by scenario, one of price sets and one of
 * error labels, plus mutable chart bounds that default to the unit square. The stored objects are
 * changed in place rather than replaced.
 */
package ia.pnlcurves;

import com.ib.chart.pricescan.ClosePriceScenario;
import com.ib.chart.pricescan.Scenario;
import com.ib.jolt.geom.Rectangles;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

import jutils.ChartUtils;
import jutils.data.Triple;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Mutable holder of price scan results: prices and error messages by scenario,
 * and the chart bounds.
 */
class PriceScanResults extends Triple<Map<Scenario, TheoreticalPriceSet>, Map<Scenario, String>, Rectangle2D> {

    private final static Rectangle2D DEFAULT_BOUNDS = new Rectangle2D.Double( 0, 0, 1, 1);
    public final static PriceScanResults EMPTY = new EmptyPriceScanResults();

    public Map<Scenario, TheoreticalPriceSet> getScenarioPrices() {
        return getFirst();
    }

    public Map<Scenario, String> getScenarioLabels() {
        return getSecond();
    }

    public Rectangle2D getBounds() {
        return getThird();
    }

    public PriceScanResults() {
        // Each instance gets its own copy of the default rectangle, so changing its bounds never
        // alters DEFAULT_BOUNDS itself.
        super( new HashMap<Scenario, TheoreticalPriceSet>(), new HashMap<Scenario, String>(), Rectangles.copy( DEFAULT_BOUNDS) );
    }

    /**
     * Clears prices and error messages and restores the default bounds.
     */
    public void reset() {
        getScenarioPrices().clear();
        getScenarioLabels().clear();
        getBounds().setRect( DEFAULT_BOUNDS);
    }

    public void setBounds( Rectangle2D rect) {
        // A null rectangle restores the default unit bounds.
        getBounds().setRect( ChartUtils.firstNonNull( rect, DEFAULT_BOUNDS));
    }

    public void setBounds( double x, double y, double w, double h) {
        getBounds().setRect( x, y, w, h);
    }

    /**
     * An empty price set labels every close price scenario with "Missing_price_scan" and returns
     * FAILURE; otherwise the same set is stored under every close price scenario and NEW_DATA is
     * returned. Neither branch removes entries from the other map.
     */
    public TpsHolder.ProcessResult processPriceSet( TheoreticalPriceSet prices) {
        if ( prices.isEmpty()) {
            Map<Scenario, String> labels = getScenarioLabels();
            for ( ClosePriceScenario scenario : ClosePriceScenario.ALL) {
                labels.put( scenario, "Missing_price_scan");
            }
            return TpsHolder.ProcessResult.FAILURE;
        }
        Map<Scenario, TheoreticalPriceSet> scenarioPrices = getScenarioPrices();
        for ( ClosePriceScenario scenario : ClosePriceScenario.ALL) {
            scenarioPrices.put( scenario, prices);
        }
        return TpsHolder.ProcessResult.NEW_DATA;
    }

}
