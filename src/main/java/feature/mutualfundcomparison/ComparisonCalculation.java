package feature.mutualfundcomparison;

import jalrotor.models.Callback;

import jclient.Article;
import jclient.record.KeepAlivePreference;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

/**
 * The comparison of one fund: subscribes to the fund's history and, once it came, works out what
 * the model's amount invested a year ago is worth now.
 */
class ComparisonCalculation {

    final FundComparisonModel model;
    private final Article fund;
    private ComparisonSubscription subscription;

    ComparisonCalculation(final FundComparisonModel model, final Article fund) {
        this.model = model;
        this.fund = fund;
    }

    void start() {
        subscription = new ComparisonSubscription(fund, new Callback<Boolean>() {
            public void execute(Boolean failed) {
                if (!failed.booleanValue()) {
                    HistoricalData data = fund.getMarketData().withKeepAlive(KeepAlivePreference.AS_IS).getHistory().getLatest();
                    ChartUtils.runLater(new ComparisonResultTask(ComparisonCalculation.this, data, FundComparisonModel.limitOf(model)));
                }
            }
        }, ChainTags.HISTORY_UNAVAILABLE, fund.getSymbol());
    }

    void destroy() {
        if (subscription != null) {
            subscription.destroy();
        }
    }

    /** The series of the amount goes to the model, and its result to the host's messages. */
    static void applyResult(final ComparisonCalculation calculation, final HistoricalData data, final double value) {
        FundComparisonModel model = calculation.model;
        ComparisonSeries series = new ComparisonSeries(data, value);
        FundComparisonModel.seriesOneOf(model).set(series);
        FundComparisonModel.hostOf(model).getMessages().set(MessageType.RESULT,
                String.format("%,.2f invested on %s is worth %,.2f on %s (%+.2f%%)", Double.valueOf(value), series.getDate(0),
                        Double.valueOf(series.getLast()), series.getDate(series.size() - 1), Double.valueOf(series.getChange())));
        FundComparisonModel.hostOf(model).onSeriesChanged();
    }
}
