package feature.welcome;

/**
 * Told once the welcome screen is ready.
 */
public interface ReadyListener {

	void onReady();
}
