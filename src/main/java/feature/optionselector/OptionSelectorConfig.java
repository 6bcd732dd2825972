package feature.optionselector;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JMenuItem;

import feature.optionchain.OptionChainContent;

import jcolumn.Layout;

import trader.action.ChainAction;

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

	private OptionSelectorSectionView.ColorStrikeScheme m_colorStrikeScheme = OptionSelectorSectionView.ColorStrikeScheme.GRAYSCALE;

	private OptionSelectorSectionView.ColorStrikeStdStep m_colorStrikeStdStep = OptionSelectorSectionView.ColorStrikeStdStep.ONE_STD;

	/** The settings the chain content of a selector tab starts with. */
	private final OptionChainContent m_contentSettings = new OptionChainContent();

	private final Map<String, JMenuItem> m_menuItems = new HashMap<String, JMenuItem>();

	private final Map<String, ChainAction> m_actions = new HashMap<String, ChainAction>();
	/** What the selector showed last, by underlying symbol. */
	private final Map<String, OptionSelectorFilterSettings> m_filterSettings = new HashMap<String, OptionSelectorFilterSettings>();

	public OptionSelectorConfig() {
		super(ConfigType.DEFAULT);
	}

	/** Sets the configuration up again with its defaults and tells its observers. */
	public void resetConfiguration() {
		m_strikeCount = null;
		m_strikeActionType = null;
		m_filterEnabled = false;
		m_selectedFilters.clear();
		m_colorStrikeScheme = OptionSelectorSectionView.ColorStrikeScheme.GRAYSCALE;
		m_colorStrikeStdStep = OptionSelectorSectionView.ColorStrikeStdStep.ONE_STD;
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

	/** Keeps what the selector shows for the settings' underlying, for the next time it opens. */
	public void setFilterSettings(OptionSelectorFilterSettings settings) {
		m_filterSettings.put(settings.getSymbol(), settings);
	}

	/** What the selector showed last for the underlying; null when it never showed it. */
	public OptionSelectorFilterSettings getFilterSettings(String symbol) {
		return m_filterSettings.get(symbol);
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

	public OptionSelectorSectionView.ColorStrikeScheme getColorStrikeScheme() {
		return m_colorStrikeScheme;
	}

	public void setColorStrikeScheme(OptionSelectorSectionView.ColorStrikeScheme scheme) {
		m_colorStrikeScheme = scheme;
		setModified(true);
	}

	public OptionSelectorSectionView.ColorStrikeStdStep getColorStrikeStdStep() {
		return m_colorStrikeStdStep;
	}

	public void setColorStrikeStdStep(OptionSelectorSectionView.ColorStrikeStdStep step) {
		m_colorStrikeStdStep = step;
		setModified(true);
	}

	public OptionChainContent getContentSettings() {
		return m_contentSettings;
	}

	/** The menu item of the view; null when none is registered. */
	public JMenuItem getMenuItem(String viewName) {
		return m_menuItems.get(viewName);
	}

	/** The action of the name; null when none is registered. */
	public ChainAction getAction(String name) {
		return m_actions.get(name);
	}
}
