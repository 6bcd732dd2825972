package obtator.jauthentication;

/** Told when a wait is over without an answer. */
public interface TimeoutListener {
	void onTimeout();
}
