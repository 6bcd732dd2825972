package scanner;

public class ScanParameterResponse {
	private LocationTree locationTree;

	/** Whether the response is missing or holds no parameters yet. */
	public static boolean isEmpty(ScanParameterResponse response) {
		return response == null || response.locationTree == null;
	}

	public LocationTree getLocationTree() {
		return locationTree;
	}
}
