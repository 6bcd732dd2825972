package trader.workspace.predefined.bundle;

import belvalio.WindowsSettings;

import feature.mainwin.MainWinType;

import trader.workspace.WorkspaceException;
import trader.workspace.predefined.PredefinedWorkspace;

/**
 * A set of windows that opens together as one desktop tab: its name, token, main window type and
 * the predefined workspace whose windows it holds.
 */
public class TabBundle {
	private final String name;
	private final String token;
	private final MainWinType mainWinType;
	private final PredefinedWorkspace workspace;

	public TabBundle(String name, String token, MainWinType mainWinType, PredefinedWorkspace workspace) {
		this.name = name;
		this.token = token;
		this.mainWinType = mainWinType;
		this.workspace = workspace;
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
	 * The windows of the bundle, laid out afresh from its predefined workspace, to open without
	 * changing the bundle. Callers open nothing when the workspace cannot be laid out.
	 */
	public WindowsSettings copySettings() throws WorkspaceException {
		return workspace.loadDefaultSettings();
	}
}
