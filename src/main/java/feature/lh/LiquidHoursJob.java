package feature.lh;

import jclient.Article;
import jclient.LiquidHoursInfo;

/**
 * A request for the liquid hours of a contract, with the hours once they are in.
 */
public class LiquidHoursJob {
	private final Article contract;
	private final LiquidHoursInfo hours;

	public LiquidHoursJob(Article contract, LiquidHoursInfo hours) {
		this.contract = contract;
		this.hours = hours;
	}

	public Article getContract() {
		return contract;
	}

	public LiquidHoursInfo getHours() {
		return hours;
	}
}
