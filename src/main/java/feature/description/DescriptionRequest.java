package feature.description;

/**
 * A request for the description of a contract. A refresh request makes the description that is
 * kept for the contract anew.
 */
public class DescriptionRequest {

	private boolean refresh;

	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
}
