package feature.activitymonitor;

/**
 * What a view of an activity monitor is made from: the monitor's storage, and the owner of the
 * selections made in the view.
 */
public interface ActivityMonitorData extends PortfolioContext {

	/** The selections of the view belong to the monitor's content. */
	default Object selectionContext() {
		return getOrMakeContent();
	}

	@Override
	default Object getSelectionOwner() {
		return selectionContext();
	}
}
