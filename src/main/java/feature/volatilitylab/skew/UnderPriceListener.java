/*
 * Waits for the underlying's price, then asks the controller to add a skew series for the contract
 * with the stored label, points and color. A price error still adds the series, with
 * Double.MAX_VALUE as the price, and logs the contract. Both callbacks do nothing once the
 * controller reports cancellation.
 */
package feature.volatilitylab.skew;

import java.awt.Color;
import java.util.List;

import jclient.Article;
import jclient.MarketRecord;
import jclient.PriceListener;
import jclient.record.PriceSnapshot;

import jutils.ChartUtils;

@SuppressWarnings({ "unchecked", "rawtypes" })
class UnderPriceListener implements PriceListener { 
    final String label;
    final Article contract;
    final List points;
    final Color color;

    UnderPriceListener(
            SkewChartController owner,
            MarketRecord record,
            String label,
            Article contract,
            List points,
            Color color) {
        this.owner = owner;
        this.label = label;
        this.contract = contract;
        this.points = points;
        this.color = color;
    }

    final SkewChartController owner;

    @Override
    public void onPrice(double price, PriceSnapshot snapshot)
    {
        // Replies that arrive after cancellation are dropped, so a canceled refresh adds no
        // series.
        if (SkewChartController.isCancelled(owner))
            return;

        SkewChartController.addSeries(owner, label, contract, points, color, price);
    }

    @Override
    public void onError(boolean delayed)
    {
        if (SkewChartController.isCancelled(owner))
            return;

        // The series is added before the error is logged, so the chart still gets it when no price
        // arrives.
        SkewChartController.addSeries(owner, label, contract, points, color, Double.MAX_VALUE);
        ChartUtils.logError("Error: skew tool could not get under price for " + contract.getDescription());
    }
}
