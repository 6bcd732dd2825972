package pelbetec;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.KeyStroke;

import trader.configuration.data.ConfigType;

import jutils.ChartUtils;

/**
 * The hotkeys of a window type: the keys bound to actions, registered by the subclass hooks when
 * the manager is first used (after the subclass is set up), and the dispatch of a pressed key to its action.
 */
public class HotkeyMgr {

	/** The hotkeys of the application's main windows. */
	public static final HotkeyMgr INSTANCE = new HotkeyMgr(ConfigType.DEFAULT);

	private final Map<KeyStroke, Hotkey> hotkeys = new LinkedHashMap<KeyStroke, Hotkey>();
	private final Object settings;
	private boolean registered;

	/** The hotkeys of a kind of trader window. */
	public HotkeyMgr(ConfigType type) {
		this((Object) type);
	}

	/** The hotkeys kept in the given settings (a configuration or a config type). */
	public HotkeyMgr(Object settings) {
		this.settings = settings;
	}

	/** The settings the hotkeys belong to. */
	public Object getSettings() {
		return settings;
	}

	/** Registers the actions the window offers. Called once, on first use. */
	public void registerActions() {
	}

	/** Registers the default keys of the actions. Called once, after registerActions. */
	public void registerDefaults() {
	}

	/** Registers the default hotkeys. Called once, after registerDefaults. */
	public void registerDefaultHotkeys() {
	}

	/** Registers further hotkeys. Called once, last. */
	public void registerAdditionalHotkeys() {
	}

	/** Binds the hotkey's key to its action; a key bound before is bound again. */
	public synchronized void addHotkey(Hotkey hotkey) {
		hotkeys.put(hotkey.getKeyStroke(), hotkey);
	}

	/** The action bound to the key; null when none is. */
	public synchronized HotkeyAction getAction(KeyStroke key) {
		if (!registered) {
			registered = true;
			registerActions();
			registerDefaults();
			registerDefaultHotkeys();
			registerAdditionalHotkeys();
		}
		Hotkey hotkey = hotkeys.get(key);
		return hotkey == null ? null : hotkey.getAction();
	}

	/**
	 * Performs the action bound to the pressed key, for the component it was pressed in. False when
	 * no enabled action is bound to the key.
	 */
	public boolean process(KeyEvent e) {
		HotkeyAction action = getAction(KeyStroke.getKeyStrokeForEvent(e));
		if (action == null || !action.isEnabled()) {
			return false;
		}
		Component component = e.getComponent();
		try {
			action.perform(HotkeyAction.getAppContext(), component);
		} catch (HotkeyException ex) {
			ChartUtils.logError("Hotkey " + action.getActionName() + " failed", ex);
		}
		e.consume();
		return true;
	}
}
