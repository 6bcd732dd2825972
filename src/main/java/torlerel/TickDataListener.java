package torlerel;

import feature.mutualfundcomparison.HistoricalData;

/** Takes the historical data of a contract that a subscription (jclient.Subscriptions) brings. */
public interface TickDataListener {

	void onData(HistoricalData data);
}
