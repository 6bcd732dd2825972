package torlerel;

/**
 * The trading status an exchange reports for a contract: the status code, the time it was set
 * (seconds since the epoch) and the count of status changes it stands for.
 */
public class ExchangeTradingStatus {
	private final int status;
	private final int time;
	private final int count;

	public ExchangeTradingStatus(int status, int time, int count) {
		this.status = status;
		this.time = time;
		this.count = count;
	}
}
