package belvalio;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jxmlable.DontObfuscate;

import feature.group.GroupedWindow;
import feature.group.WindowGroupContent;

/**
 * A group of linked windows. Windows of one assigned group follow each other's selection. The
 * numbered groups are the ones offered in the group menu; newGroup makes a private one.
 */
public class WindowGroup implements DontObfuscate {

	/** Not read from the settings yet. */
	public static final WindowGroup GROUP_UNKNOWN = new WindowGroup(-1);

	/** Not linked to any group. */
	public static final WindowGroup GROUP_NONE = new WindowGroup(0);

	public static final WindowGroup GROUP_1 = new WindowGroup(1);

	public static final WindowGroup GROUP_2 = new WindowGroup(2);

	public static final WindowGroup GROUP_3 = new WindowGroup(3);

	public static final WindowGroup GROUP_4 = new WindowGroup(4);

	public static final WindowGroup GROUP_5 = new WindowGroup(5);

	public static final WindowGroup GROUP_6 = new WindowGroup(6);

	public static final WindowGroup GROUP_7 = new WindowGroup(7);

	/** The group that mosaic windows share. */
	public static final WindowGroup DEFAULT_MOSAIC_GROUP = GROUP_1;

	/** Private groups are numbered from here, above the menu groups. */
	private static int s_nextId = 100;

	private int m_id;

	public WindowGroup(int id) {
		m_id = id;
	}

	public static synchronized WindowGroup newGroup() {
		return new WindowGroup(s_nextId++);
	}

	public static WindowGroup create() {
		return newGroup();
	}

	public int getId() {
		return m_id;
	}

	/** Linked to some group: neither none nor unknown. */
	public boolean isAssigned() {
		return m_id > 0;
	}

	public boolean isActive() {
		return isAssigned();
	}

	public boolean isValid() {
		return m_id >= 0;
	}

	public static boolean isValid(WindowGroup group) {
		return group != null && group.isValid();
	}

	public static boolean isAssignable(WindowGroup group) {
		return group != null && group.isAssigned();
	}

	public static boolean isLinked(WindowGroup group) {
		return group != null && group.isAssigned();
	}

	/** The group of the grouped window that holds the component, or null outside any. */
	public static WindowGroup forComponent(Component c) {
		for (Component p = c; p != null; p = p.getParent()) {
			if (p instanceof GroupedWindow) {
				return ((GroupedWindow) p).getWindowGroup();
			}
		}
		return null;
	}

	/** The frame of the grouped window that holds the component, when it is linked to a group; null otherwise. */
	public static JFrame groupOf(Component c) {
		for (Component p = c; p != null; p = p.getParent()) {
			if (p instanceof GroupedWindow) {
				return p instanceof JFrame && isLinked(((GroupedWindow) p).getWindowGroup()) ? (JFrame) p : null;
			}
		}
		return null;
	}

	/** The content of the grouped window that holds the component, or null outside any. */
	public static WindowGroupContent contentOf(Component c) {
		Window w = c == null ? null : SwingUtilities.getWindowAncestor(c);
		return w instanceof WindowGroupContent ? (WindowGroupContent) w : null;
	}

	/** The group of the grouped window that holds the component, GROUP_NONE outside any. */
	public static WindowGroup of(Component c) {
		WindowGroup group = forComponent(c);
		return group == null ? GROUP_NONE : group;
	}

	/** The name the group is listed under. */
	public String getName() {
		return "Group " + m_id;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof WindowGroup && ((WindowGroup) o).m_id == m_id;
	}

	@Override
	public int hashCode() {
		return m_id;
	}

	@Override
	public String toString() {
		return getName();
	}
}
