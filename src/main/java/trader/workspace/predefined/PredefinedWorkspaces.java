package trader.workspace.predefined;

import java.awt.Rectangle;
import java.awt.Window;
import java.util.LinkedHashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.status.DumpService;

/** The predefined workspaces that the user can choose from, by name. */
public final class PredefinedWorkspaces {
	private static final PredefinedWorkspaces INSTANCE = new PredefinedWorkspaces();

	private final Map<String, PredefinedWorkspace> workspaces = new LinkedHashMap<String, PredefinedWorkspace>();

	private PredefinedWorkspaces() {
		workspaces.put("Standard", PredefinedWorkspace.STANDARD);
		workspaces.put("Legacy", PredefinedWorkspace.LEGACY);
		workspaces.put("Trading", PredefinedWorkspace.TRADING);
		workspaces.put("Charts", PredefinedWorkspace.CHARTS);
		workspaces.put("Orders", PredefinedWorkspace.ORDERS);
	}

	public static PredefinedWorkspaces getInstance() {
		return INSTANCE;
	}

	public static PredefinedWorkspaces instance() {
		return INSTANCE;
	}

	/** The screen that the client's main window is on. */
	public Screens.Screen currentScreen() {
		Window main = AppContext.getMainFrame();
		Rectangle area = main != null ? main.getBounds() : new Rectangle(0, 0, 1, 1);
		return Screens.getInstance().getScreen(area);
	}

	public PredefinedWorkspace get(String name) {
		return workspaces.get(name);
	}

	/** Writes the names of the workspaces to the diagnostic dump. */
	public void dump(DumpService service) {
		service.write("Predefined workspaces: " + workspaces.keySet());
	}
}
