package portfolio;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer a portfolio dialog remembers for one channel: the mode last chosen and whether the
 * user changed it from the default.
 */
class DialogSettings {
	private static final Map<Integer, DialogSettings> byChannel = new HashMap<Integer, DialogSettings>();

	private int mode = PortfolioMessage.MODE_DEFAULT;
	private boolean modified;

	static synchronized DialogSettings forChannel(int channel) {
		DialogSettings settings = byChannel.get(channel);
		if (settings == null) {
			byChannel.put(channel, settings = new DialogSettings());
		}
		return settings;
	}

	int getMode() {
		return mode;
	}

	void setMode(int mode) {
		this.mode = mode;
	}

	boolean isModified() {
		return modified;
	}

	void setModified(boolean modified) {
		this.modified = modified;
	}
}
