package rallero.paced;

/**
 * Told the outcome of a paced query: its result, updates of it, an error or a refusal.
 */
public interface PacedCallback<V> {

	void onResult(V value);

	void onUpdate(V value);

	void onError(String message);

	void onRejected(String message);
}
