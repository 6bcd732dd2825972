package jtoolbar;

import javax.swing.KeyStroke;

import feature.configure.data_holders.ListItem;

import jclient.page.ToggleAction;

/**
 * An entry of a toolbar: its id, the key it is saved under, its names, the action it runs, its
 * shortcut and the hotkeys its button offers. A hidden entry gets no button.
 */
public class ToolbarItem implements ListItem {

    private final String id;
    private final String key;
    private final String name;
    private final String shortName;
    private final KeyStroke shortcut;
    private final HotkeyEntry[] hotkeys;
    private ToggleAction action;
    private boolean hidden;

    public ToolbarItem(String id, String name, String shortName, KeyStroke shortcut, HotkeyEntry... hotkeys) {
        this(id, id, name, shortName, shortcut, hotkeys);
    }

    public ToolbarItem(String id, String key, String name, String shortName, KeyStroke shortcut, HotkeyEntry... hotkeys) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.shortName = shortName;
        this.shortcut = shortcut;
        this.hotkeys = hotkeys;
    }

    /** The id of the item, or null for none. */
    public static String idOf(ToolbarItem item) {
        return item == null ? null : item.getId();
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /** The name shown where there is little room. */
    public String getShortName() {
        return shortName != null ? shortName : name;
    }

    public KeyStroke getShortcut() {
        return shortcut;
    }

    public HotkeyEntry[] getHotkeys() {
        return hotkeys;
    }

    public ToggleAction getAction() {
        return action;
    }

    public void setAction(ToggleAction action) {
        this.action = action;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public String toString() {
        return name;
    }
}
