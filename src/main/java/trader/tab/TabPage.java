package trader.tab;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import belvalio.AbstractContent;
import belvalio.BladeTabsType;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import feature.details.DetailsView;
import feature.desktop.ActivatableWindow;
import feature.desktop.DesktopFrameHolder;
import feature.font.FontProfile;
import feature.font.FontType;
import feature.group.GroupedWindow;
import feature.group.WindowGroupContent;
import feature.tabs.TabGroup;

import jclient.AppContext;
import jclient.PageKey;
import jclient.Target;

import pelbetec.selection.SelectionList;

import veldaren.plaf.BladeHost;
import veldaren.plaf.TitleBar;
import veldaren.sidecar.SidecarRegistry;

import trader.action.ChainAction;
import trader.common.ColorScheme;
import trader.common.WindowGroupHolder;
import trader.common.tag.ChainTag;
import trader.common.tag.Tags;
import trader.action.ActionException;
import jutils.ChartUtils;

/**
 * A window of tabs: a title bar, a header with a tool bar, the content of the selected tab, and
 * optional contract and side panels. The page lists its tabs; tab listeners hear each tab that
 * is added, selected, updated or removed.
 */
public class TabPage extends ActivatableWindow implements Target, GroupedWindow, WindowGroupContent, TabTransceiver {
	private final List<TabListener> listeners = new CopyOnWriteArrayList<TabListener>();
	private final TabList tabs = new TabList();
	private final TitleBar titleBar = new TitleBar();
	private final JPanel north = new JPanel();
	private final JPanel headerHolder = new JPanel(new BorderLayout());
	private final JPanel toolbarHolder = new JPanel(new BorderLayout());
	private final JPanel center = new JPanel(new BorderLayout());
	private final JPanel tabsContainer = new JPanel(new BorderLayout());
	private final DetailsView detailsView = new DetailsView();
	private final NewsSection newsSection = new NewsSection();
	private TabContent selected;
	private BladeHost bladeHost;
	private BladeTabsType tabsType;
	private Component minimizedFrame;
	private SelectionList selection;
	private Component target;
	private Component content;
	private JPanel contractPanel;
	private WindowGroup group = WindowGroup.GROUP_NONE;
	private TabGroup tabGroup;
	private WindowGroupHolder groupHolder;
	private WindowConfiguration configuration;
	private String subtitle = "";
	private Rectangle lastBounds;
	private boolean detachable = true;
	private boolean detached;
	private boolean docked;
	private boolean collapsed;
	private boolean embedded;
	private boolean linked;
	private boolean decorated = true;
	private boolean tabFocused;
	private final java.util.Map<String, Component> configurePanels = new java.util.LinkedHashMap<String, Component>();
	private feature.font.FontSection fontSection;

	public TabPage(AppContext context, String title, String name) {
		super(context, title, name, ColorScheme.DEFAULT);
		north.setLayout(new BoxLayout(north, BoxLayout.Y_AXIS));
		north.add(titleBar);
		north.add(toolbarHolder);
		north.add(headerHolder);
		north.add(tabsContainer);
		titleBar.setTitle(title);
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(detailsView, BorderLayout.SOUTH);
	}

	// ---- tabs

	public void addTabListener(TabListener l) {
		listeners.add(l);
	}

	public void removeTabListener(TabListener l) {
		listeners.remove(l);
	}

	/** Adds the tab content to the page and selects it. */
	public void addTab(TabContent tab) {
		tabs.add(tab);
		tab.attach(this);
		for (TabListener l : listeners) {
			l.tabAdded(this, tab);
		}
		selectTab(tab);
	}

	/**
	 * Hands the callback the page's tab once the page has one, on the event thread: after what is
	 * pending there when the page has a tab already, else when the first tab is added.
	 */
	public void invokeWhenReady(final TabCallback callback) {
		final TabContent tab = selected;
		if (tab != null) {
			javax.swing.SwingUtilities.invokeLater(() -> callback.onTabReady(tab));
			return;
		}
		addTabListener(new TabListener() {
			@Override
			public void tabAdded(TabPage page, TabContent added) {
				removeTabListener(this);
				callback.onTabReady(added);
			}
		});
	}

	/** Adds the tab content where the anchor says: first among the tabs, or after them. */
	public void addTab(TabContent tab, TabAnchor anchor) {
		if (anchor == TabAnchor.FIRST) {
			addContent(tab, 0);
		} else {
			addTab(tab);
		}
	}

	/** Sizes the page's fonts: the text of its content and its title. */
	public void setFontProfile(FontProfile profile) {
		Font text = getContentPane().getFont();
		if (text != null) getContentPane().setFont(text.deriveFont((float) profile.getTextSize()));
		Font title = titleBar.getFont();
		if (title != null) titleBar.setFont(title.deriveFont((float) profile.getTitleSize()));
	}

	/** Selects the tab and shows its component. */
	public void selectTab(TabContent tab) {
		selected = tab;
		Component view = tab.getTabContent() != null ? tab.getTabContent().getHolder() : tab.getComponent();
		if (view != null) setContent(view);
		for (TabListener l : listeners) {
			l.tabSelected(this, tab);
			l.tabActivated(tab);
		}
		try {
			tab.onTabActivated();
		} catch (ActionException e) {
			ChartUtils.logError(e);
		}
	}

	/** Shows the page's tab of the key, and brings the page to the front when select is set. */
	@Override
	public void showTab(String key, boolean select) {
		for (Tab tab : tabs) {
			if (tab instanceof TabContent && key.equals(((TabContent) tab).getTabKey())) {
				selectTab((TabContent) tab);
				if (select) {
					toFront();
				}
				return;
			}
		}
	}

	/** Inserts the tab content at the index among the page's tabs and selects it. */
	public void addContent(TabContent tab, int index) {
		tabs.add(Math.max(0, Math.min(index, tabs.size())), tab);
		tab.attach(this);
		for (TabListener l : listeners) {
			l.tabAdded(this, tab);
		}
		selectTab(tab);
	}

	public void removeTab(TabContent tab) {
		tabs.remove(tab);
		tab.detach(this);
		if (selected == tab) {
			selected = null;
			if (content != null) center.remove(content);
			content = null;
			refreshLayout();
		}
		for (TabListener l : listeners) {
			l.tabRemoved(this, tab);
		}
	}

	/** Removes the tab from the page and destroys it. */
	public void closeTab(TabContent tab) {
		removeTab(tab);
		tab.destroy();
	}

	/** Lists the page's own tab content, where it has one, among its tabs. */
	public void registerTab(TabPage page) {
		if (page.selected != null && !tabs.contains(page.selected)) tabs.add(page.selected);
	}

	/** The page's first tab of the given class; null when it has none. */
	public <T> T getTab(Class<T> type) {
		for (Tab tab : tabs) {
			if (type.isInstance(tab)) return type.cast(tab);
		}
		return null;
	}

	/** Whether the page has a tab of the given class. */
	public boolean hasTab(Class<?> type) {
		return getTab(type) != null;
	}

	/** The page's tab of the given page entry; null when it has none. */
	public TabContent getTab(PageKey key) {
		for (Tab tab : tabs) {
			if (tab instanceof TabContent && key != null && key.equals(((TabContent) tab).getPageKey())) return (TabContent) tab;
		}
		return null;
	}

	/** Shows the tab again after it changed. */
	public void refreshTab(TabContent tab) {
		for (TabListener l : listeners) {
			l.tabUpdated(this, tab);
		}
		refreshLayout();
	}

	private jclient.action.JtsPageActions pageActions;

	/** The actions on the page of the tab the window shows. */
	public synchronized jclient.action.JtsPageActions getPageActions() {
		if (pageActions == null) {
			pageActions = new jclient.action.JtsPageActions();
		}
		return pageActions;
	}

	/** The tabs of the page, in their order. */
	public TabList tabs() {
		return tabs;
	}

	/** Removes the tab, of whatever kind, from the page. */
	public void removeTab(Tab tab) {
		if (tab instanceof TabContent) {
			removeTab((TabContent) tab);
		} else {
			tabs.remove(tab);
		}
	}

	public TabList getTabs() {
		return tabs;
	}

	/** The page's tab content of the index among its tabs of content; null when there is none. */
	public TabContent getTab(int index) {
		int i = 0;
		for (Tab tab : tabs) {
			if (tab instanceof TabContent && i++ == index) {
				return (TabContent) tab;
			}
		}
		return null;
	}

	/** Selects the tab that the page's tab bar has selected, when it is not the selected one. */
	public void onTabSelected() {
		TabContent tab = bladeHost == null ? null : getTab(bladeHost.getBladeTabs().getModel().getSelectedIndex());
		if (tab != null && tab != selected) {
			selectTab(tab);
		}
	}

	public TabContent getSelectedTab() {
		return selected;
	}

	public TabContent getTabContent() {
		return selected;
	}

	/** The saved content of the selected tab; null while the page has none. */
	public AbstractContent getContent() {
		return selected == null ? null : selected.getContent();
	}

	// ---- parts of the window

	public TitleBar getTitleBar() {
		return titleBar;
	}

	/** The buttons of the page's frame, which its title bar shows. */
	public TitleBar getFrameButtons() {
		return titleBar;
	}

	/** The header of the page, which shows the quote of its contract; null while the page has none. */
	public BladeHost getHeader() {
		return bladeHost;
	}

	/** The details section of the page, which shows a panel below the content. */
	public DetailsView getDetailsView() {
		return detailsView;
	}

	/** The news section of the page: which news browser shows its stories in the details view. */
	public NewsSection getNewsSection() {
		return newsSection;
	}

	public void setHeader(JComponent header) {
		headerHolder.removeAll();
		headerHolder.add(header, BorderLayout.CENTER);
		refreshLayout();
	}

	public void setHeaderPanel(JPanel header) {
		setHeader(header);
	}

	public void clearHeader() {
		headerHolder.removeAll();
		refreshLayout();
	}

	public void setToolbar(JPanel toolbar) {
		toolbarHolder.removeAll();
		toolbarHolder.add(toolbar, BorderLayout.CENTER);
		refreshLayout();
	}

	/** Shows the component as the page's content. */
	public void setContent(Component component) {
		if (content != null) center.remove(content);
		content = component;
		center.add(component, BorderLayout.CENTER);
		refreshLayout();
	}

	/** Shows the tab content: adds it as a tab, and its page view as the content. */
	public void setContent(TabContent tab) {
		addTab(tab);
	}

	/** Shows the tab content at the position; the default position adds it as the selected tab. */
	public void setContent(TabContent tab, ContentPosition position) {
		addTab(tab);
	}

	@Override
	public void setContractPanel(JPanel panel) {
		if (contractPanel != null) center.remove(contractPanel);
		contractPanel = panel;
		if (panel != null) center.add(panel, BorderLayout.NORTH);
		refreshLayout();
	}

	public void setSidePanel(JPanel panel) {
		center.add(panel, BorderLayout.EAST);
		refreshLayout();
	}

	public void setDecorations(boolean title, boolean toolbar) {
		this.decorated = title;
		titleBar.setVisible(title);
		toolbarHolder.setVisible(toolbar);
		refreshLayout();
	}

	public void setAccentColor(Color color) {
		north.setBackground(color);
		repaint();
	}

	/** Gives the page's tab bar the colour of its tabs. */
	public void setTabColor(Color color) {
		tabsContainer.setBackground(color);
		tabsContainer.setOpaque(color != null);
		repaint();
	}

	/** Names the page's tab, shown as the page's title. */
	public void setTabTitle(String title) {
		setTitle(title);
		updateTitle();
	}

	/** The selection that the page was opened for. */
	public SelectionList getSelection() {
		return selection;
	}

	public void setSelection(SelectionList selection) {
		this.selection = selection;
	}

	/** The component that the page acts on, such as the one whose selection opened it. */
	public Component getTarget() {
		return target;
	}

	public void setTarget(Component target) {
		this.target = target;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle == null ? "" : subtitle;
		updateTitle();
	}

	/** Shows the title with the subtitle after it. */
	public void updateTitle() {
		String title = getTitle();
		titleBar.setTitle(subtitle.length() == 0 ? title : title + " - " + subtitle);
	}

	/** The action that Enter runs in the page. */
	public void setDefaultAction(ChainAction action) {
		if (action != null) getRootPane().setDefaultButton(action.getButton());
	}

	public void refresh() {
		repaint();
	}

	public void refreshLayout() {
		getContentPane().invalidate();
		getContentPane().validate();
		repaint();
		for (TabListener l : listeners) {
			l.pageUpdated(this);
		}
	}

	/** The owner of the page's pop-up menus. */
	public Component getPopupOwner() {
		return getRootPane();
	}

	/** The host of the page's tab bar; null while the page has none. */
	public BladeHost getBladeHost() {
		return bladeHost;
	}

	/** Shows the host of the page's tab bar, with the page's title and quote, above the page's content. */
	public void setBladeHost(BladeHost host) {
		tabsContainer.removeAll();
		bladeHost = host;
		if (host != null) tabsContainer.add(host, BorderLayout.CENTER);
		refreshLayout();
	}

	/** Whether the page's tabs are of the given kind. */
	public boolean isOn(BladeTabsType type) {
		return tabsType == type;
	}

	public void setTabsType(BladeTabsType type) {
		this.tabsType = type;
	}

	/** The sidecars of the page are those of its selected tab. */
	public SidecarRegistry getSidecarContainer() {
		return selected;
	}

	/** The container of the page's tab bar. */
	public JComponent getTabsContainer() {
		return tabsContainer;
	}

	/** The desktop frame that holds the page, when it sits in a desktop; null otherwise. */
	public DesktopFrameHolder getParentTab() {
		return getFrameHolder();
	}

	/** The icon that stands for the page while it is minimized inside a desktop; null otherwise. */
	public Component getMinimizedFrame() {
		return minimizedFrame;
	}

	// ---- groups and state

	public WindowGroup getGroup() {
		return group;
	}

	public void setGroup(WindowGroup group) {
		this.group = group;
		if (groupHolder != null) groupHolder.showGroup(group);
	}

	public WindowGroup getWindowGroup() {
		return group;
	}

	/** The group that selections made in the page belong to. */
	public WindowGroup getSelectionOwner() {
		return group;
	}

	/** The group button of the page's title; it follows the page's group. */
	public WindowGroupHolder getGroupSettings() {
		if (groupHolder == null) groupHolder = new WindowGroupHolder(this, group, groupButtonTooltip());
		return groupHolder;
	}

	public TabGroup getTabGroup() {
		return tabGroup;
	}

	/** Shows the window again after what it shows changed (the source of the change is given). */
	public void update(Object source) {
		refreshLayout();
	}

	/** Adds a panel to the window's configuration, under the title. */
	public void addConfigurePanel(Component panel, String title) {
		configurePanels.put(title, panel);
	}

	/** The panels of the window's configuration, by title. */
	public java.util.Map<String, Component> getConfigurePanels() {
		return configurePanels;
	}

	/** Where the window's fonts are set in the font settings. */
	public void setFontSection(feature.font.FontSection section) {
		fontSection = section;
	}

	public feature.font.FontSection getFontSection() {
		return fontSection;
	}

	public void setDetachable(boolean detachable) {
		this.detachable = detachable;
	}

	public boolean isDetachable() {
		return detachable;
	}

	public void setDetached(boolean detached) {
		this.detached = detached;
	}

	public void setDocked(boolean docked) {
		this.docked = docked;
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
		center.setVisible(!collapsed);
		refreshLayout();
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public boolean isEmbedded() {
		return embedded;
	}

	public void setEmbedded(boolean embedded) {
		this.embedded = embedded;
	}

	public boolean isLinked() {
		return linked;
	}

	public void setLinked(boolean linked) {
		this.linked = linked;
	}

	/** A page that the user has hidden is neither shown nor minimized. */
	public boolean isHidden() {
		return !isVisible() && (getExtendedState() & ICONIFIED) == 0;
	}

	public boolean isSelectable() {
		return isDisplayable() && !isClosing();
	}

	/** A page can hold the main window's tabs while it has a group of its own. */
	public boolean isSupported() {
		return group != null && group != WindowGroup.GROUP_UNKNOWN;
	}

	public boolean isTabFocused() {
		return tabFocused;
	}

	/** Pages with a higher priority are chosen first as targets; decorated pages before the others. */
	public int getPriority() {
		return decorated ? 1 : 0;
	}

	/** Whether the workspace settings hold the page's size. */
	public boolean hasStoredSize() {
		return configuration != null && lastBounds != null;
	}

	public void setWindowConfiguration(WindowConfiguration configuration) {
		this.configuration = configuration;
	}

	// ---- the window of the desktop

	@Override
	public ChainTag groupButtonTooltip() {
		return Tags.GROUP_BUTTON_TOOLTIP;
	}

	@Override
	public boolean isDetached() {
		return detached;
	}

	@Override
	public boolean isDocked() {
		return docked;
	}

	@Override
	public boolean isDesktopWindow() {
		return false;
	}

	@Override
	public boolean isUnassigned() {
		return group == null || group == WindowGroup.GROUP_NONE;
	}

	@Override
	public boolean hasHostFrame() {
		return getOwner() != null;
	}

	@Override
	public boolean hasSession() {
		return true;
	}

	@Override
	public boolean isCloseEnabled() {
		return true;
	}

	@Override
	public boolean isCloseAllowed() {
		return true;
	}

	@Override
	public boolean canClose() {
		return isCloseAllowed();
	}

	@Override
	public boolean confirmClose() {
		return canClose();
	}

	@Override
	public void onCloseFrame(boolean force, int reason) {
		if (force || confirmClose()) {
			markClosing(this);
			dispose();
			onClosed();
		}
	}

	/** Destroys the page's tabs. */
	@Override
	public void onClosed() {
		for (Object tab : tabs.toArray()) {
			if (tab instanceof TabContent) {
				removeTab((TabContent) tab);
				((TabContent) tab).destroy();
			}
		}
	}

	@Override
	public void onOpened() {
		refreshLayout();
	}

	@Override
	public void onMinimized() {
		lastBounds = getBounds();
	}

	@Override
	public void onRestored() {
		if (lastBounds != null) setBounds(lastBounds);
	}

	@Override
	public String getDesktopName() {
		return getName();
	}

	@Override
	public FontType getFontType() {
		return FontType.GLOBAL;
	}

	@Override
	public WindowConfiguration getWindowConfiguration() {
		return configuration;
	}

	@Override
	public Component getAnchorComponent() {
		return this;
	}

	@Override
	public Component getDockedComponent() {
		return content;
	}

	@Override
	public Component getFrameComponent() {
		return getRootPane();
	}

	@Override
	public Rectangle getLastBounds() {
		return lastBounds;
	}

	@Override
	public void applyBounds(Rectangle bounds) {
		lastBounds = bounds;
		setBounds(bounds);
	}

	@Override
	public Dimension computeMinimumSize(boolean hadBounds, Rectangle currentBounds) {
		Dimension min = getMinimumSize();
		return hadBounds && currentBounds != null
				? new Dimension(Math.min(min.width, currentBounds.width), Math.min(min.height, currentBounds.height))
				: min;
	}

	@Override
	public void applySettings() {
		refreshLayout();
	}

	/** How the dialogs that tab pages open are shown: modeless, beside the page. */
	public static java.awt.Dialog.ModalityType dialogStyle() {
		return java.awt.Dialog.ModalityType.MODELESS;
	}
}
