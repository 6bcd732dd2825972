/*
 * Receives ratios keyed by conid, as collected by a PortfolioDataRequestor.
 */
package portfolio.model;

import java.util.Map;

interface RatioCallback {
    void onRatios(Map<Integer, Double> ratios);
}
