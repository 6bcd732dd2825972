package belvalio;

public class UISettings {
	private boolean autoScaleEnabled;

	/** Whether a workspace opened by name fits its windows and fonts to the monitor. */
	public boolean isAutoScaleEnabled() {
		return autoScaleEnabled;
	}
}
