package scanner;

/**
 * Where a scanner scans: a location code such as STK.US.MAJOR.
 */
public class Location {

	private final String code;

	public Location(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
