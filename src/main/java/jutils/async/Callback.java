package jutils.async;

/**
 * Receives the outcome of an asynchronous request: a result on success, or the failure (which may
 * be null when no cause is known).
 */
public interface Callback<V> {

	void onSuccess(V result);

	void onFailure(Throwable thrown);
}
