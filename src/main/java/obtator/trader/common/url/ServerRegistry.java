package obtator.trader.common.url;

import java.util.ArrayList;
import java.util.List;

import obtator.belvalio.UserSettings;

/**
 * The regions a login can choose from: the Logon/Regions setting ("name=host:port" items parted by
 * ';'), else the default server. The chosen one is kept as Logon/Region; Logon/RegionFixed pins
 * it.
 */
public final class ServerRegistry {
	private static final ServerRegistry INSTANCE = new ServerRegistry();

	private final List<ServerEntry> regions = new ArrayList<ServerEntry>();
	private ServerEntry selected;

	private ServerRegistry() {
		refresh();
	}

	public static ServerRegistry getInstance() {
		return INSTANCE;
	}

	/** Active when the settings name regions of their own. */
	public boolean isActive() {
		return UserSettings.getValue("Logon", "Regions", "").length() > 0;
	}

	public synchronized void refresh() {
		this.regions.clear();
		this.regions.addAll(ServerEntry.parse(UserSettings.getValue("Logon", "Regions", "")));
		if (this.regions.isEmpty()) {
			this.regions.add(ServerEntry.DEFAULT);
		}
		String name = UserSettings.getValue("Logon", "Region", "");
		this.selected = this.regions.get(0);
		for (ServerEntry region : this.regions) {
			if (region.toString().equals(name)) {
				this.selected = region;
			}
		}
	}

	public synchronized List<ServerEntry> getRegions() {
		return new ArrayList<ServerEntry>(this.regions);
	}

	public synchronized ServerEntry getSelectedRegion() {
		return this.selected;
	}

	public synchronized void setRegion(ServerEntry region) {
		this.selected = region;
		UserSettings.setValue("Logon", "Region", region.toString());
	}

	public synchronized boolean isRegionSupported() {
		return this.selected != null && this.regions.contains(this.selected);
	}

	public boolean isRegionFixed() {
		return "true".equals(UserSettings.getValue("Logon", "RegionFixed", "false"));
	}
}
