package trader.configuration.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;

import jclient.AppContext;
import jclient.DisplaySettings;

import pelbetec.HotkeyMgr;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnCollection.WinType;

import trader.configuration.data.button.ButtonsMgr;
import trader.permticket.OrderEntryMode;

/**
 * The configuration of a trader window: where its settings come from, its hotkeys and buttons,
 * and what the window shows. A window's configuration overrides the hooks that differ for it.
 * Observers of getChangeSupport() hear each change.
 */
public abstract class TraderConfig extends AbstractMenuToolbarConfiguration {
	private final ConfigSource source;
	private final WinType winType;
	private final ChangeSupport changeSupport = new ChangeSupport();
	private HotkeyMgr hotkeyMgr;
	private ButtonsMgr buttonsMgr;
	private boolean updating;
	private final ExecTableColumnCollection columns = new ExecTableColumnCollection();
	private final DisplaySettings displaySettings = new DisplaySettings();
	private final DisplaySettings displayDefaults = new DisplaySettings();
	private final List<JComponent> panels = new ArrayList<JComponent>();
	private boolean linkable = true;
	private boolean modified;
	private boolean listed = true;
	private boolean closeable = true;
	private boolean exportable;
	private boolean printable;
	private boolean accountSelectable;

	protected TraderConfig(ConfigSource source) {
		this(source, null);
	}

	protected TraderConfig(ConfigSource source, WinType winType) {
		this.source = source;
		this.winType = winType;
	}

	/** The observable that tells of the changes of the configuration. */
	public ChangeSupport getChangeSupport() {
		return changeSupport;
	}

	/** Tells the observers that the configuration has changed, unless an update is under way. */
	public void fireChanged() {
		modified = true;
		if (updating) return;
		changeSupport.changed();
	}

	/** While updating, changes are not told; at the end of an update they are told once. */
	public void setUpdating(boolean updating) {
		boolean ended = this.updating && !updating;
		this.updating = updating;
		if (ended) fireChanged();
	}


	public WinType getWinType() {
		return winType;
	}

	public HotkeyMgr getHotkeyMgr() {
		if (hotkeyMgr == null) hotkeyMgr = createHotkeyMgr();
		return hotkeyMgr;
	}

	public HotkeyMgr hotkeyMgr() {
		return getHotkeyMgr();
	}

	/** Makes the hotkey manager of the window; windows without hotkeys of their own have none. */
	protected HotkeyMgr createHotkeyMgr() {
		return null;
	}

	public ButtonsMgr getButtonsMgr() {
		if (buttonsMgr == null) buttonsMgr = createButtonsMgr();
		return buttonsMgr;
	}

	protected ButtonsMgr createButtonsMgr() {
		return new ButtonsMgr();
	}

	protected ButtonsMgr createTradingButtonsMgr() {
		return createButtonsMgr();
	}

	/** The name of the configuration: that of its source. */
	public String getName() {
		return String.valueOf(source);
	}

	public String getConfigName() {
		return getName();
	}

	public String getConfigKey() {
		return getConfigName();
	}

	public String getTitleKey() {
		return getConfigKey();
	}

	public String getTitle() {
		return getName();
	}

	public String getDescription() {
		return getTitle();
	}

	public String getTag() {
		return getConfigKey();
	}

	/** The columns of the window's table. */
	public ExecTableColumnCollection getColumnCollection() {
		return columns;
	}

	/** The display settings of the window. */
	public DisplaySettings getDisplaySettings() {
		return displaySettings;
	}

	/** The display settings as a new window has them, which the settings pane puts back. */
	public DisplaySettings getDisplayDefaults() {
		return displayDefaults;
	}

	/** Adds a page to the configuration's settings. */
	public void addPanel(JComponent panel) {
		panels.add(panel);
	}

	/** Adds a settings pane that edits part of the configuration. */
	public void addController(JComponent pane) {
		panels.add(pane);
	}

	public void addSettingsPage(JComponent page) {
		panels.add(page);
	}

	/** The settings pages of the configuration, in the order they were added. */
	public List<JComponent> getPanels() {
		return panels;
	}

	/** The application the configuration was set up for. */
	public AppContext getContext() {
		return getAppContext();
	}

	public AppContext getApp() {
		return getAppContext();
	}

	/** The application that the configuration was set up for, which its listeners act on. */
	public AppContext getOwner() {
		return getAppContext();
	}

	/** The key of the configuration's settings page. */
	public String getSettingsKey() {
		return getConfigKey();
	}

	/** Whether the configuration holds changes that are not saved. */
	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public void setListed(boolean listed) {
		this.listed = listed;
	}

	public void setCloseable(boolean closeable) {
		this.closeable = closeable;
	}

	public boolean isExportable() {
		return exportable;
	}

	public void setExportable(boolean exportable) {
		this.exportable = exportable;
	}

	public boolean isPrintable() {
		return printable;
	}

	public void setPrintable(boolean printable) {
		this.printable = printable;
	}

	public boolean isAccountSelectable() {
		return accountSelectable;
	}

	public void setAccountSelectable(boolean accountSelectable) {
		this.accountSelectable = accountSelectable;
	}

	/** Whether the window can be linked to a window group. */
	public boolean isLinkable() {
		return linkable;
	}

	public void setLinkable(boolean linkable) {
		this.linkable = linkable;
	}

	/** Sets the configuration up again with its defaults. */
	public void resetConfiguration() {
		initDefaults();
		fireChanged();
	}

	/** The entry mode of the order tickets, as their configuration resolves it. */
	public OrderEntryMode getOrderEntryMode() {
		return AppContext.getInstance().getSettings().getTradingSettings().getOrderTicketConfig().resolveOrderEntryMode();
	}

	public boolean hasButtonPanel() {
		return false;
	}

	public boolean isEditable() {
		return true;
	}

	public boolean isConfigurable() {
		return true;
	}

	public boolean isTradingConfig() {
		return false;
	}

	public boolean isFloatable() {
		return true;
	}

	public boolean isResizable() {
		return true;
	}

	public boolean isCloseable() {
		return closeable;
	}

	public boolean isDockable() {
		return true;
	}

	public boolean showsToolbar() {
		return true;
	}

	public boolean showsStatusBar() {
		return false;
	}

	public boolean showsOrderPanel() {
		return false;
	}

	public boolean showsChart() {
		return false;
	}

	/** Sets the configuration up: defaults, listeners and settings panels. */
	@Override
	public void initialize(AppContext context) {
		super.initialize(context);
		initDefaults();
		applyDefaults(context);
		configure(context);
		initListeners();
		createPanels();
	}

	protected void initDefaults() {
	}

	public void applyDefaults(AppContext context) {
	}

	public void configure(AppContext context) {
	}

	public void initListeners() {
	}

	/** Adds the settings panels of the window; addSettingsPanel adds the common one. */
	public void createPanels() {
		addSettingsPanel();
	}

	public void addSettingsPanel() {
	}

	/** Called once the client has started. */
	public void onStartup() {
	}

	/** The observers of a configuration's changes. */
	public static final class ChangeSupport extends Observable {
		void changed() {
			setChanged();
			notifyObservers();
		}

		public void removeObserver(Observer o) {
			deleteObserver(o);
		}
	}
}
