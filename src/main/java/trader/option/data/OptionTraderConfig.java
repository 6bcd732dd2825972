package trader.option.data;

import jclient.AppContext;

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

	/** Told when the application's state changes. */
	public void onStateChange(AppContext context) {
	}

	/** Adds the controllers of the window. */
	public void addControllers() {
	}
}
