package feature.lh;

/**
 * Hears the answer to a request for the futures groups of a contract.
 */
public interface FuturesGroupListener {

	void onResult(FuturesGroupList groups);

	void onError();

	void onNoResult();
}
