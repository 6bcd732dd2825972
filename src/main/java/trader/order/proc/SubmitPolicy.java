package trader.order.proc;

/**
 * How orders are submitted: on the calling thread or in the background.
 */
public interface SubmitPolicy {
	boolean runsInBackground();
}
