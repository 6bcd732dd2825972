package scanner;

/**
 * What a scanner window scans for.
 */
public enum ScanType {
	COMPLEX
}
