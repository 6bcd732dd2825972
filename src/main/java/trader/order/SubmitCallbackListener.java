package trader.order;

/**
 * Told when a submission of orders has finished.
 */
public interface SubmitCallbackListener {
	void done();
}
