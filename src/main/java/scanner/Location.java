package scanner;

/**
 * Where a scanner scans: a location code such as STK.US.MAJOR.
 */
public class Location implements jxmlable.DontObfuscate {

	private final String code;

	/** For the settings reader, which sets the code. */
	private Location() {
		this(null);
	}

	public Location(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
