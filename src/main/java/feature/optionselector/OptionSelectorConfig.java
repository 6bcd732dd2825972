package feature.optionselector;

import java.util.HashSet;
import java.util.Set;

import jcolumn.Layout;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * The configuration of the option selector: its strike pull-down, its filters and its layout.
 */
public class OptionSelectorConfig extends TraderConfig {

	/** Height of the selector's content below its title, in pixels. */
	private static final int DEFAULT_HEIGHT = 300;

	private String m_strikeCount;

	private String m_strikeActionType;

	private boolean m_filterEnabled;

	private final Set<String> m_selectedFilters = new HashSet<String>();

	private Layout m_layout;

	private boolean m_modified;

	public OptionSelectorConfig() {
		super(ConfigType.DEFAULT);
	}

	/** Sets the configuration up again with its defaults and tells its observers. */
	public void resetConfiguration() {
		m_strikeCount = null;
		m_strikeActionType = null;
		m_filterEnabled = false;
		m_selectedFilters.clear();
		initDefaults();
		fireChanged();
	}

	public int getDefaultHeight() {
		return DEFAULT_HEIGHT;
	}

	/** The number of strikes shown, null for the default. */
	public String getStrikeCount() {
		return m_strikeCount;
	}

	public void setStrikeCount(String strikeCount) {
		m_strikeCount = strikeCount;
		setModified(true);
	}

	/** What the strike count counts, null for the default. */
	public String getStrikeActionType() {
		return m_strikeActionType;
	}

	public void setStrikeActionType(String strikeActionType) {
		m_strikeActionType = strikeActionType;
		setModified(true);
	}

	public boolean isFilterEnabled() {
		return m_filterEnabled;
	}

	public void setFilterEnabled(boolean filterEnabled) {
		m_filterEnabled = filterEnabled;
		setModified(true);
	}

	/** Whether the filter with the label is chosen. */
	public boolean isFilterSelected(String label) {
		return m_selectedFilters.contains(label);
	}

	public Layout getLayout() {
		return m_layout;
	}

	/** Marks the configuration changed since it was last saved; a change is told to the observers. */
	public void setModified(boolean modified) {
		m_modified = modified;
		if (modified) {
			fireChanged();
		}
	}

	public boolean isModified() {
		return m_modified;
	}
}
