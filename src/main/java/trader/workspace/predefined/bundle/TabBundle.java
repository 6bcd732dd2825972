package trader.workspace.predefined.bundle;

import belvalio.WindowsSettings;

import feature.mainwin.MainWinType;

import trader.workspace.WorkspaceException;

/** A set of windows that opens together as one desktop tab: its name, token, main window type and windows. */
public class TabBundle {
	private final String name;
	private final String token;
	private final MainWinType mainWinType;
	private final WindowsSettings settings;

	public TabBundle(String name, String token, MainWinType mainWinType, WindowsSettings settings) {
		this.name = name;
		this.token = token;
		this.mainWinType = mainWinType;
		this.settings = settings;
	}

	public String getName() {
		return name;
	}

	public String getToken() {
		return token;
	}

	public MainWinType getMainWinType() {
		return mainWinType;
	}

	/**
	 * A copy of the bundle's windows, to open without changing the bundle. Callers open nothing
	 * when the copy fails.
	 */
	public WindowsSettings copySettings() throws WorkspaceException {
		WindowsSettings copy = new WindowsSettings();
		for (belvalio.WindowConfiguration wc : settings.getWindows()) {
			copy.add(wc.copy());
		}
		return copy;
	}
}
