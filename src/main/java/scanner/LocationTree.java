package scanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The locations a scanner may scan, as the scan parameters list them.
 */
public class LocationTree {
	private final List<Location> locations = new ArrayList<Location>();

	public void add(Location location) {
		locations.add(location);
	}

	public List<Location> getLocations() {
		return locations;
	}
}
