package trader.option.data;

import java.util.LinkedHashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.OptionSettings;

import talrenex.ExecTableColumnCollection.WinType;
import talrenex.ExecTableColumnMgr;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * The configuration of the option trader windows: its columns, and whether a window is the
 * default or a single instance. resetConfiguration brings it back to its defaults.
 */
public class OptionTraderConfig extends TraderConfig {
	private ChainViewSettings viewSettings;
	private final Map<String, Boolean> taggedSettings = new LinkedHashMap<String, Boolean>();
	private final Map<String, Boolean> taggedDefaults = new LinkedHashMap<String, Boolean>();

	public OptionTraderConfig() {
		this(ConfigType.DEFAULT, WinType.UNKNOWN);
	}

	protected OptionTraderConfig(ConfigSource source, WinType winType) {
		super(source, winType);
	}

	public boolean isDefaultWindow() {
		return false;
	}

	public boolean isSingleInstance() {
		return false;
	}

	public String getTagName() {
		return getTag();
	}

	/** Makes the column manager of the window; none for windows without columns of their own. */
	public ExecTableColumnMgr createColumnMgr() {
		return null;
	}

	/** Told when the application's state changes; the first call makes the view settings. */
	public void onStateChange(AppContext context) {
		if (viewSettings == null) viewSettings = new ChainViewSettings();
	}

	/** The window's view settings; null until the state is first set up. */
	public ChainViewSettings getViewSettings() {
		return viewSettings;
	}

	/** The application's option settings, which the window's options pane edits. */
	public OptionSettings getOptionsSettings() {
		return getApp().getSettings().getOptionSettings();
	}

	/** The window's on/off settings, by tag key. */
	public Map<String, Boolean> getTaggedSettings() {
		return taggedSettings;
	}

	public Map<String, Boolean> getTaggedDefaults() {
		return taggedDefaults;
	}

	/** Adds the controllers of the window. */
	public void addControllers() {
	}
}
