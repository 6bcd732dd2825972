package belvalio;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jxmlable.DontObfuscate;

import feature.desktop.sidecar.SidecarTarget;

import trader.common.SlotKey;

import obtator.trader.common.Disposable;
import obtator.trader.common.Destroyable;

/**
 * The saved settings of one window: where it is, what it shows, which group and desktop it belongs
 * to, and the extended configurations (frames, tab panes, desktops) stored under their keys.
 * A window is known by its type name and its name, which is unique among windows of a type.
 */
public class WindowConfiguration implements IWindowBoundsConfiguration, DontObfuscate {

	private final String m_typeName;

	private String m_name;

	private String m_title;

	private String m_tabName;

	private String m_defaultTabName;

	private String m_desktopTabName;

	private String m_tabTitle;

	private String m_desktopName;

	private String m_desktopGroup;

	private String m_desktopGroupKey;

	private String m_groupKey;

	private String m_containerMarker;

	private String m_containerTitle;

	private String m_ownerName;

	private String m_linkedId;

	private WindowGroup m_group = WindowGroup.GROUP_UNKNOWN;

	private int m_x;

	private int m_y;

	private int m_width;

	private int m_height;

	private Rectangle m_combinedBounds;

	/** Font size steps the window is shown with above its font type. */
	private int m_fontDelta;

	private boolean m_active;

	private boolean m_autoSized;

	private boolean m_decorated = true;

	private boolean m_docked;

	private boolean m_enabled = true;

	private boolean m_floating;

	private boolean m_grouped;

	private boolean m_hidden;

	private boolean m_iconified;

	private boolean m_linked;

	private boolean m_locked;

	private boolean m_newWindow;

	private boolean m_open;

	private boolean m_pinned;

	private boolean m_restore;

	private boolean m_snapped;

	private boolean m_valid = true;

	private boolean m_visible;

	private SlotKey m_slot;

	private Destroyable m_slotCleaner;

	private SidecarTarget m_sidecarTarget;

	private ListOfContents m_contents = new ListOfContents();

	private ExtendedConfigurationMap m_extended = new ExtendedConfigurationMap();

	/** For the settings reader, which sets the fields. */
	private WindowConfiguration() {
		this(null, null);
	}

	public WindowConfiguration(String typeName, String name) {
		m_typeName = typeName;
		m_name = name;
	}

	/** A copy with its own contents list and extended configuration map. */
	public WindowConfiguration copy() {
		WindowConfiguration c = new WindowConfiguration(m_typeName, m_name);
		c.copyFrom(this);
		c.m_slot = m_slot;
		c.m_sidecarTarget = m_sidecarTarget;
		c.m_linkedId = m_linkedId;
		c.copyContentFrom(this);
		c.m_extended.putAll(m_extended);
		return c;
	}

	/** Takes over the place, titles, group and state of the other window, not its name or contents. */
	public void copyFrom(WindowConfiguration other) {
		m_title = other.m_title;
		m_tabName = other.m_tabName;
		m_defaultTabName = other.m_defaultTabName;
		m_desktopTabName = other.m_desktopTabName;
		m_tabTitle = other.m_tabTitle;
		m_desktopName = other.m_desktopName;
		m_desktopGroup = other.m_desktopGroup;
		m_desktopGroupKey = other.m_desktopGroupKey;
		m_groupKey = other.m_groupKey;
		m_containerMarker = other.m_containerMarker;
		m_containerTitle = other.m_containerTitle;
		m_ownerName = other.m_ownerName;
		m_group = other.m_group;
		setBounds(other.getBounds());
		m_active = other.m_active;
		m_autoSized = other.m_autoSized;
		m_decorated = other.m_decorated;
		m_docked = other.m_docked;
		m_enabled = other.m_enabled;
		m_floating = other.m_floating;
		m_grouped = other.m_grouped;
		m_hidden = other.m_hidden;
		m_iconified = other.m_iconified;
		m_linked = other.m_linked;
		m_locked = other.m_locked;
		m_open = other.m_open;
		m_pinned = other.m_pinned;
		m_restore = other.m_restore;
		m_snapped = other.m_snapped;
		m_visible = other.m_visible;
	}

	/** Replaces the contents with those of the other window. */
	public void copyContentFrom(WindowConfiguration other) {
		m_contents.clear();
		m_contents.addAll(other.m_contents);
	}

	/** Drops what the window showed and held, keeping its name, place and group. */
	public void reset() {
		m_contents.clear();
		m_extended.clear();
		m_linkedId = null;
		m_active = false;
		m_open = false;
		m_restore = false;
	}

	/** Lets the window take its preferred size again. */
	public void resetSize() {
		m_width = 0;
		m_height = 0;
	}

	/** Brings the frames of this desktop to the bounds their windows hold now. */
	public void refresh() {
		for (ExtendedConfiguration c : m_extended.values()) {
			if (c instanceof InternalFrameConfiguration) {
				InternalFrameConfiguration frame = (InternalFrameConfiguration) c;
				WindowConfiguration window = frame.getWindowConfiguration();
				if (window != null && window.m_width > 0 && window.m_height > 0) {
					frame.setBounds(window.getBounds());
				}
			}
		}
	}

	/** Scales place and size; each edge is rounded up so the scaled window covers the whole area. */
	public void scale(ScaleFactor factor) {
		int ex = m_x + m_width;
		int ey = m_y + m_height;
		m_x = (int) Math.ceil(m_x * factor.getXFactor());
		m_y = (int) Math.ceil(m_y * factor.getYFactor());
		m_width = (int) Math.ceil(ex * factor.getXFactor()) - m_x;
		m_height = (int) Math.ceil(ey * factor.getYFactor()) - m_y;
	}

	/** Scales the window and sets its font delta. */
	public void applyScale(ScaleFactor factor) {
		scale(factor);
		m_fontDelta = factor.getFontDelta();
	}

	/** Moves the window by the origin of the monitor it is placed on. */
	public void setOrigin(Point origin) {
		m_x += origin.x;
		m_y += origin.y;
	}

	public Rectangle getBounds() {
		return new Rectangle(m_x, m_y, m_width, m_height);
	}

	public void setBounds(Rectangle r) {
		m_x = r.x;
		m_y = r.y;
		m_width = r.width;
		m_height = r.height;
	}

	/** Takes the bounds only when the window has no size yet. */
	public void setInitialBounds(Rectangle r) {
		if (m_width <= 0 || m_height <= 0) {
			setBounds(r);
		}
	}

	public void setCombinedBounds(Rectangle r) {
		m_combinedBounds = r;
	}


	/** Binds the window to its slot; the cleaner runs when the window lets the slot go. */
	public void bindSlot(SlotKey slot, Destroyable cleaner) {
		m_slot = slot;
		m_slotCleaner = cleaner;
	}

	/** The handle that releases the bound slot, or null when none is bound. */
	public Disposable getChainListener() {
		final Destroyable cleaner = m_slotCleaner;
		if (cleaner == null) {
			return null;
		}
		return new Disposable() {
			@Override
			public void destroy() {
				cleaner.destroy();
			}
		};
	}

	// Contents

	public ListOfContents getContents() {
		return m_contents;
	}

	public AbstractContent getContent(int index) {
		return m_contents.get(index);
	}

	public int getContentCount() {
		return m_contents.size();
	}

	/** Makes the content the only one of the window. */
	public void setContent(AbstractContent content) {
		m_contents.clear();
		m_contents.add(content);
	}

	public void addContent(AbstractContent content) {
		m_contents.add(content);
	}

	public int getContentWidth() {
		return m_width;
	}

	// Extended configurations

	public ExtendedConfigurationMap getExtendedConfigurations() {
		return m_extended;
	}

	public ExtendedConfiguration getExtended(String key) {
		return m_extended.get(key);
	}

	public void putExtended(String key, ExtendedConfiguration c) {
		m_extended.put(key, c);
	}

	public ExtendedConfiguration removeExtended(String key) {
		return m_extended.remove(key);
	}

	public ExtendedConfiguration getExtendedConfiguration(String key) {
		return getExtended(key);
	}

	public void putExtendedConfiguration(String key, ExtendedConfiguration c) {
		putExtended(key, c);
	}

	public void setExtendedConfiguration(String key, ExtendedConfiguration c) {
		putExtended(key, c);
	}

	public void putFrame(String key, InternalFrameConfiguration frame) {
		putExtended(key, frame);
	}

	public void putTabPane(String key, TabPaneConfiguration tabPane) {
		putExtended(key, tabPane);
	}

	public void removeAttribute(String key) {
		removeExtended(key);
	}

	/** Moves the other window's extended configurations of the given classes over to this one. */
	public void moveExtendedConfigurations(WindowConfiguration from, Class<?>... types) {
		for (Iterator<Map.Entry<String, ExtendedConfiguration>> it = from.m_extended.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, ExtendedConfiguration> e = it.next();
			for (Class<?> type : types) {
				if (type.isInstance(e.getValue())) {
					m_extended.put(e.getKey(), e.getValue());
					it.remove();
					break;
				}
			}
		}
	}

	/** The windows placed as frames on this desktop. */
	private List<WindowConfiguration> getChildren() {
		List<WindowConfiguration> children = new ArrayList<WindowConfiguration>();
		for (ExtendedConfiguration c : m_extended.values()) {
			if (c instanceof InternalFrameConfiguration && ((InternalFrameConfiguration) c).getWindowConfiguration() != null) {
				children.add(((InternalFrameConfiguration) c).getWindowConfiguration());
			}
		}
		return children;
	}

	public int getChildCount() {
		return getChildren().size();
	}

	public WindowConfiguration getChild(int index) {
		return getChildren().get(index);
	}

	// Names

	public String getTypeName() {
		return m_typeName;
	}

	public String getType() {
		return m_typeName;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getId() {
		return m_name;
	}

	public String getTitle() {
		return m_title;
	}

	public void setTitle(String title) {
		m_title = title;
	}

	/** The title, or the type name of a window without one. */
	public String getDisplayName() {
		return m_title == null || m_title.length() == 0 ? m_typeName : m_title;
	}

	public String getTabName() {
		return m_tabName;
	}

	public void setTabName(String tabName) {
		m_tabName = tabName;
	}

	public String getDefaultTabName() {
		return m_defaultTabName;
	}

	public void setDefaultTabName(String defaultTabName) {
		m_defaultTabName = defaultTabName;
	}

	public String getDesktopTabName() {
		return m_desktopTabName;
	}

	public void setTabTitle(String tabTitle) {
		m_tabTitle = tabTitle;
		m_desktopTabName = tabTitle;
	}

	public String getDesktopName() {
		return m_desktopName;
	}

	public void setDesktopName(String desktopName) {
		m_desktopName = desktopName;
	}

	public void setDesktopGroup(String desktopGroup) {
		m_desktopGroup = desktopGroup;
	}

	public void setDesktopGroupKey(String desktopGroupKey) {
		m_desktopGroupKey = desktopGroupKey;
	}

	public String getGroupKey() {
		return m_groupKey;
	}

	public void setGroupKey(String groupKey) {
		m_groupKey = groupKey;
	}

	public String getContainerMarker() {
		return m_containerMarker;
	}

	public void setContainerMarker(String containerMarker) {
		m_containerMarker = containerMarker;
	}

	public String getContainerTitle() {
		return m_containerTitle;
	}

	public void setOwnerName(String ownerName) {
		m_ownerName = ownerName;
	}

	public String getLinkedId() {
		return m_linkedId;
	}

	public WindowGroup getGroup() {
		return m_group;
	}

	public void setGroup(WindowGroup group) {
		m_group = group;
	}

	public void setWindowGroup(WindowGroup group) {
		m_group = group;
	}

	public SlotKey getSlot() {
		return m_slot;
	}

	public void setSlot(SlotKey slot) {
		m_slot = slot;
	}

	public void setSlotKey(SlotKey slot) {
		m_slot = slot;
	}

	public SidecarTarget getSidecarTarget() {
		return m_sidecarTarget;
	}

	public void setSidecarTarget(SidecarTarget sidecarTarget) {
		m_sidecarTarget = sidecarTarget;
	}

	// Place

	public int getX() {
		return m_x;
	}

	public void setX(int x) {
		m_x = x;
	}

	public int getY() {
		return m_y;
	}

	public void setY(int y) {
		m_y = y;
	}

	public int getWidth() {
		return m_width;
	}

	public void setWidth(int width) {
		m_width = width;
	}

	public int getHeight() {
		return m_height;
	}

	public void setHeight(int height) {
		m_height = height;
	}

	// State

	public void setActive(boolean active) {
		m_active = active;
	}

	public boolean isAutoSized() {
		return m_autoSized;
	}

	public void setDecorated(boolean decorated) {
		m_decorated = decorated;
	}

	public boolean isDocked() {
		return m_docked;
	}

	public void setDocked(boolean docked) {
		m_docked = docked;
	}

	public boolean isEnabled() {
		return m_enabled;
	}

	/** A floating window stands detached from its desktop. */
	public void setFloating(boolean floating) {
		m_floating = floating;
	}

	public boolean isDetached() {
		return m_floating;
	}

	public void setGrouped(boolean grouped) {
		m_grouped = grouped;
	}

	public void setHidden(boolean hidden) {
		m_hidden = hidden;
	}

	public void setIconified(boolean iconified) {
		m_iconified = iconified;
	}

	public void setLinked(boolean linked) {
		m_linked = linked;
	}

	public void setLocked(boolean locked) {
		m_locked = locked;
	}

	public void setNewWindow(boolean newWindow) {
		m_newWindow = newWindow;
	}

	public boolean isOpen() {
		return m_open;
	}

	public void setOpen(boolean open) {
		m_open = open;
	}

	public boolean isPinned() {
		return m_pinned;
	}

	public boolean isRestore() {
		return m_restore;
	}

	public void setRestore(boolean restore) {
		m_restore = restore;
	}

	/** Whether the window is reopened when the settings are loaded. */
	public boolean shouldRestore() {
		return m_restore;
	}

	public boolean isSnapped() {
		return m_snapped;
	}

	public void setValid(boolean valid) {
		m_valid = valid;
	}

	public void setVisible(boolean visible) {
		m_visible = visible;
	}

	@Override
	public String toString() {
		return m_typeName + " " + m_name + " " + getBounds() + (m_hidden ? " hidden" : "") + (m_newWindow ? " new" : "")
				+ (m_locked ? " locked" : "") + (m_linked ? " linked" : "") + (m_grouped ? " grouped" : "")
				+ (m_iconified ? " iconified" : "") + (m_decorated ? "" : " undecorated") + (m_valid ? "" : " invalid")
				+ (m_visible ? " visible" : "") + (m_active ? " active" : "") + (m_fontDelta == 0 ? "" : " font+" + m_fontDelta);
	}
}
