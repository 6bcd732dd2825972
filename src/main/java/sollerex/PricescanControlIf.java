package sollerex;

/**
 * Controls a running price scan request: its state, and cancelling it.
 */
public interface PricescanControlIf {

	/** The life of a request, from construction to done or canceled. */
	public enum RequestState {
		Constructed,
		Init,
		PscanCollection,
		Done,
		Canceled
	}

	void cancelRequest();

	RequestState getState();
}
