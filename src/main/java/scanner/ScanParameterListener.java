package scanner;

/**
 * Told when the scan parameters arrive.
 */
public abstract class ScanParameterListener {

	public abstract void onResponse(ScanParameterResponse response);
}
