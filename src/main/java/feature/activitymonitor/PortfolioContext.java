package feature.activitymonitor;

/**
 * What a portfolio view of an activity monitor is made from: the monitor's storage, and the owner
 * of the selections made in the view.
 */
public interface PortfolioContext extends ActivityStorage {

	Object getSelectionOwner();
}
