/*
 * Horizontal tab bar that splits a TabsModel's tabs into TabStrip groups, shows only the selected
 * group inline, and lays the other groups out in popup windows above and below it while the
 * pointer hovers. refreshTabs rebuilds the groups from the model through TabGroupBuilder in four
 * cases: on construction, on model changes, on selection of a tab in another group and on width
 * changes in setBounds. Each rebuild re-picks the group that holds the model's selected tab. Three
 * DelayedTimers pace the hover behaviour: hoverTimer after onHoverEnter, relayoutTimer after
 * showOverlay, and scrollTimer while popups for several groups are up. Subclasses shape behaviour
 * through the boolean hooks and abstract callbacks, and the static accessors at the end give the
 * package reach into private state.
 */
package veldaren.plaf.blade;

import feature.font.FontAdapter;
import feature.font.FontType;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import jclient.ClientStyles;

import veldaren.plaf.BladeHost;
import veldaren.window.ExpandAnimation;
import veldaren.window.ExpandDirection;
import veldaren.window.PopupWindow;

import jutils.ChartUtils;

import trader.common.document.TextDocumentWrapper;
import trader.common.tag.TextTag;
import trader.tab.TabContent;
import trader.tab.TabPage;

import obtator.jutils.thread.DelayedTimer;
import obtator.trader.common.Disposable;

/**
 * Blade Tabs component
 */
public abstract class BladeTabs extends JPanel implements Disposable
{
	public static final int MIN_WIDTH = 120;
	public static final int MAX_WIDTH = 800;
	public static final int MAX_HEIGHT = 500;

	private static final int TAB_GAP = 20;

	/** Tab model */
	private final TabsModel model;
	/** Tab groups */
	private List<TabStrip> tabGroups;
	/** Selected group index */
	private int selectedIndex;
	/**
	 * Width seen by the last setBounds that rebuilt; it starts at 0, so the first non-zero width
	 * always triggers a rebuild.
	 */
	private int lastWidth;

	/**
	 * Created together with this instance and handed out only through the static getOverlay
	 * accessor.
	 */
	private final TabOverlayPanel overlay = new TabOverlayPanel(this);

	/** Small tab group popup window */
	private PopupWindow downWindow;
	/**
	 * Animations for the two popup windows; set while an expand or collapse owns a window, then
	 * stopped, destroyed and cleared by disposeExpandWindows.
	 */
	private ExpandAnimation downExpandWindow = null;
	private PopupWindow upWindow;
	private ExpandAnimation upExpandWindow = null;
	/**
	 * True from showPopupWindows until layoutExpandWindows or onHoverExit; it keeps the popups
	 * from being opened twice.
	 */
	private boolean popupShowing;
	/**
	 * Added after the selected group in every rebuild; isEventOnPanel tests mouse sources against
	 * this exact instance.
	 */
	private final JPanel spacerPanel = createSpacer();
	/**
	 * Kept so that each rebuild can reapply it to the newly built groups.
	 */
	private FontAdapter font = FontType.GLOBAL.bladeFontAdapter();
	private boolean hasHighlight;
	private boolean hasColorChange;

	/**
	 * Each timer gets a delay value (500 or 800) and a runnable holding this instance; showOverlay
	 * later rewrites relayoutTimer's delays.
	 */
	private DelayedTimer scrollTimer = DelayedTimer.create(500, new ReselectRunnable(this));
	private final DelayedTimer hoverTimer = DelayedTimer.create(500, new ShowPopupsRunnable(this));
	private final DelayedTimer relayoutTimer = DelayedTimer.create(800, new RelayoutRunnable(this));
	/** Tab model listener */
	private final TabModelListener modelListener = new OwnerModelListener(this);
	private final TabColorListener colorListener = new OwnerSelectionListener(this);
	/** Move listener added to the model's window */
	private final ParentMoveListener moveListener = new ParentMoveListener(this);

	/**
	 * Package-wide switch: when it is 0 several null and state guards apply, any other value skips
	 * them and makes setBounds rebuild on every call.
	 */
	public static int flags;

	public TabsModel getModel()
	{
		return model;
	}

	/**
	 * Reads the selected group, so at least one group must exist.
	 */
	public PopupTabButton getTabBar()
	{
		return getSelectedGroup().getOverflowTab();
	}

	public TabStrip getSelectedGroup()
	{
		return tabGroups.get(selectedIndex);
	}

	/**
	 * Counts groups, not model tabs; 0 before the first rebuild.
	 */
	public int getTabCount()
	{
		return tabGroups == null ? 0 : tabGroups.size();
	}

	/**
	 * @return Has tabs
	 */
	public boolean hasTabs()
	{
		return !ChartUtils.isEmpty(tabGroups);
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public boolean hasHighlightState()
	{
		return hasHighlight;
	}

	public boolean hasColorState()
	{
		return hasColorChange;
	}

	/**
	 * Tab content
	 * @return Tab model content
	 */
	public abstract TabContent getContent();

	/**
	 * @param tabIndex Tab index
	 * @return Title of tab
	 */
	protected String getTabTitle(int tabIndex)
	{
		return TextTag.TAB_TITLE.getText();
	}

	/**
	 * @return Has tab scroll buttons
	 */
	public boolean isScrollable()
	{
		return false;
	}

	/**
	 * @return Tabs can be closed
	 */
	public boolean isCloseable()
	{
		return true;
	}

	/**
	 * @return Tabs can be dragged
	 */
	public boolean isDraggable()
	{
		return true;
	}

	/**
	 * @return Need to show selector popup menu when hovering on tab
	 */
	public boolean isPopupOnHover()
	{
		return false;
	}

	/**
	 * @return This is Main Window
	 */
	public boolean isMainWindow()
	{
		return false;
	}

	/**
	 * @return Tab horizontal gap of BladeTabs
	 */
	public int getTabGap()
	{
		return TAB_GAP;
	}

	/**
	 * @return Has popup menu
	 */
	public boolean hasPopupMenu()
	{
		// By default only the main window has a group popup menu, which also makes refreshTabs
		// build an empty group when the model has no tabs.
		return isMainWindow();
	}

	/**
	 * @return Floating tabs mode
	 */
	public boolean isFloating()
	{
		return false;
	}

	public boolean isVisibleTab()
	{
		return true;
	}

	/**
	 * @return Selectable
	 */
	public boolean isSelectable()
	{
		return false;
	}

	/**
	 * @return Opaque
	 */
	public boolean isOpaqueTab()
	{
		return true;
	}

	/**
	 * @return True if reorderable
	 */
	public boolean isReorderable()
	{
		return false;
	}

	/**
	 * @return TransferHandler
	 */
	public TransferHandler getTransferHandlerOf()
	{
		return getTransferHandler();
	}

	/**
	 * @return Tab group popup menu
	 */
	protected JPopupMenu createPopupMenu()
	{
		return null;
	}

	/**
	 * Called at the end of rebuilding the tab groups
	 */
	protected void onTabsChanged()
	{
	}

	/**
	 * Called when the group button is released and it has no popup menu
	 */
	public void onTabsSelected()
	{
	}

	/**
	 * Called after the tab groups are rebuilt, before the font is applied
	 */
	public void onTabsClosed()
	{
	}

	public abstract void onTabMouse(MouseEvent e, int tabIndex);
	/**
	 * @param e Mouse event
	 */
	protected abstract void onMouseEvent(MouseEvent e);
	/**
	 * @param c Component
	 */
	protected abstract void onComponentEvent(JComponent c);
	/**
	 * Called after the popup windows are closed
	 */
	protected abstract void onDispose();

	/**
	 * @param model Tab model
	 */
	public BladeTabs(TabsModel model)
	{
		// Listener fields are initialised before this body runs, so they can be registered here.
		// refreshTabs runs last and calls overridable hooks, so subclass overrides run before the
		// subclass constructor body.
		this.model = model;
		this.model.addListener(modelListener);
		this.model.addSelectionListener(colorListener);
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		setBackground(BladeHost.getTabsBackground());

		model.getWindow().addComponentListener(moveListener);
		refreshTabs(false);
	}

	protected JPanel createSpacer()
	{
		JPanel spacerPanel = new JPanel();
		// A width of Short.MAX_VALUE lets BoxLayout hand the spacer all space left after the
		// selected group.
		spacerPanel.setPreferredSize(new Dimension(Short.MAX_VALUE, 5));
		spacerPanel.setOpaque(false);
		return spacerPanel;
	}

	public String getTooltip(int tabIndex)
	{
		// The tooltip is the tab title label with a colon, followed by the model's title for that
		// tab.
		return ChartUtils.formatTooltip(ClientStyles.tooltipStyle(), getTabTitle(tabIndex) + ":", getModel().getTitle(tabIndex), TextDocumentWrapper.create(18, false));
	}

	protected PopupTabButton createGroupBar()
	{
		return new PopupTabButton(this);
	}

	/**
	 * Rebuild the tab groups from the tab model
	 * @param widthChanged Width changed
	 */
	protected void refreshTabs(boolean widthChanged)
	{
		// With no tabs and no popup menu nothing is rebuilt, and the previous groups stay in
		// place.
		if (model.getTabCount() == 0 && !hasPopupMenu())
		{
			return;
		}

		// Old buttons are destroyed and every child, spacer included, is removed before the new
		// groups are added.
		clearTabs();
		removeAll();
		final List<TabStrip> tabGroups1;
		if (model.getTabCount() == 0)
		{
			// An empty strip keeps one group, and so its popup button, when only the popup menu
			// needs to show.
			TabStrip tabGroup = new TabStrip(this, 0, 0, 0);
			tabGroups1 = new ArrayList<TabStrip>();
			tabGroups1.add(tabGroup);
		}
		else
		{
			tabGroups1 = new TabGroupBuilder(this).build(widthChanged);
		}

		tabGroups = tabGroups1;
		if (tabGroups.size() > 0)
		{
			// Clamps a stale index after the group count shrank, so getSelectedGroup stays in
			// range; for example, index 2 becomes 1 when 3 groups drop to 2.
			if (selectedIndex >= tabGroups.size())
			{
				selectedIndex = tabGroups.size()- 1;
			}

			final int newIndex = findGroupIndex(model.getSelectedIndex());
			if (newIndex != selectedIndex)
			{
				setSelectedIndex(newIndex);
			}

			// Only the selected group becomes a child of this panel; the other groups appear only
			// inside the hover popups.
			add(getSelectedGroup());
			updateTabBar();
			refreshButtons();

			// refreshButtons has just cleared every group, so the model's selected tab is marked
			// active again and the strip's own index is synced to that button's position.
			BladeTab ricenterTab = getTabButton(model.getSelectedIndex());
			if (ricenterTab != null)
			{
				ricenterTab.setActive(true);
				TabStrip tabGroup = getSelectedGroup();
				tabGroup.setSelectedIndex(tabGroup.getTabs().indexOf(ricenterTab));
			}
		}
		// The hooks run in a fixed order: onTabsClosed, then the font is applied to the new
		// groups, then onTabsChanged.
		add(spacerPanel);
		onTabsClosed();
		setFont(font);
		onTabsChanged();
	}

	/**
	 * Finds the group whose half-open range [getMaxWidth, getSpacing) holds the absolute tab index
	 * and returns that strip's getMinWidth as the group index; returns 0 when no group matches.
	 */
	private int findGroupIndex(int tabIndex)
	{
		if (hasTabs())
		{
			for (int i = 0; i < tabGroups.size(); i++)
			{
				TabStrip tabGroup = tabGroups.get(i);
				if (tabIndex >= tabGroup.getMaxWidth()
						&& tabIndex < tabGroup.getSpacing())
				{
					return tabGroup.getMinWidth();
				}
			}
		}

		return 0;
	}

	/**
	 * Get tab button by absolute index
	 * @param tabIndex Tab index
	 * @return Tab button
	 */
	public BladeTab getTabButton(int tabIndex)
	{
		if (hasTabs())
		{
			for (TabStrip group : tabGroups)
			{
				if (tabIndex >= group.getMaxWidth() && tabIndex < group.getSpacing())
				{
					// Offsets into the strip's range: with getMaxWidth 5 and getSpacing 9, tab 7
					// is getTabs().get(2).
					return group.getTabs().get(tabIndex - group.getMaxWidth());
				}
			}
		}

		return null;
	}

	public BladeTab createTabButton(int i)
	{
		return new BladeTab(this, new LabelTab(getModel(), i), i);
	}

	private void disposeExpandWindows()
	{
		if (upExpandWindow != null)
		{
			// Stopping before destroying ends any running animation; the popup windows themselves
			// are left to the caller.
			upExpandWindow.stop();
			upExpandWindow.destroy();
			upExpandWindow = null;
		}
		if (downExpandWindow != null)
		{
			downExpandWindow.stop();
			downExpandWindow.destroy();
			downExpandWindow = null;
		}
	}

	public void onHoverEnter()
	{
		hoverTimer.start();
		// Starts the hover delay and cancels any relayoutTimer run that showOverlay queued.
		relayoutTimer.stop();
	}

	public void onHoverExit()
	{
		// Tears everything down at once, without animation: timers stop, both windows are disposed
		// and cleared, then onDispose runs.
		hoverTimer.stop();
		scrollTimer.stop();
		popupShowing = false;
		disposeExpandWindows();

		if (upWindow != null)
		{
			upWindow.dispose();
			upWindow = null;
		}

		if (downWindow != null)
		{
			downWindow.dispose();
			downWindow = null;
		}

		onDispose();
	}

	public void showOverlay(boolean show)
	{
		// With flags 0, showing runs the relayout at delay 0 and hiding waits 800; otherwise the
		// delays are 1 or 0. The hover timer is stopped in every case.
		int interval = show ? 1 : 0;
		if (BladeTabs.flags == 0)
		{
			interval = (show ? 0 : 800);
		}
		relayoutTimer.setDelays(interval, interval);
		hoverTimer.stop();
		relayoutTimer.start();
	}

	private void layoutExpandWindows()
	{
		hoverTimer.stop();
		disposeExpandWindows();

		// When popupShowing is already false, the popup windows are left untouched.
		if (!popupShowing)
		{
			return;
		}
		popupShowing = false;

		if (upWindow != null)
		{
			// A supported window collapses through an UP or DOWN animation and stays referenced,
			// so a later onHoverExit or showPopupWindows disposes it; otherwise it is disposed at
			// once.
			if (ExpandAnimation.isSupported(this.upWindow))
			{
				this.upExpandWindow = ExpandAnimation.create(this.upWindow, ExpandDirection.UP);
				upExpandWindow.collapse();
			}
			else
			{
				upWindow.dispose();
				upWindow = null;
			}
		}

		if (downWindow != null)
		{
			if (ExpandAnimation.isSupported(this.downWindow))
			{
				this.downExpandWindow = ExpandAnimation.create(this.downWindow, ExpandDirection.DOWN);
				downExpandWindow.collapse();
			}
			else
			{
				downWindow.dispose();
				downWindow = null;
			}
		}

		scrollTimer.stop();
		onDispose();
	}

	/**
	 * @return Has tabs popup flyby window
	 */
	protected boolean isPopupShowing()
	{
		return popupShowing;
	}

	/**
	 * Popup tab buttons in previous and next groups
	 */
	private void showPopupWindows()
	{
		// Returns early while popups show, so repeated hover firings do not rebuild them.
		if (popupShowing)
		{
			return;
		}

		// Leftovers of an earlier collapse are stopped and disposed before new windows are
		// created.
		disposeExpandWindows();

		if (downWindow != null)
		{
			downWindow.dispose();
		}

		if (upWindow != null)
		{
			upWindow.dispose();
		}
		// scrollTimer runs only when there is at least one other group to offer.
		if (tabGroups.size() > 1)
		{
			scrollTimer.start();
		}

		popupShowing = true;

		// The selected strip's location, converted to screen coordinates, anchors both windows.
		Point p = getSelectedGroup().getLocation();
		SwingUtilities.convertPointToScreen(p, this.getSelectedGroup());
		JPanel downTabsPane = new JPanel();
		downTabsPane.setOpaque(false);
		downTabsPane.setLayout(new VerticalStackLayout(true));

		JPanel upTabsPane = new JPanel();
		upTabsPane.setOpaque(false);
		upTabsPane.setLayout(new VerticalStackLayout(true));

		// Estimates the top of a stack of all earlier groups, each with a 2 pixel gap. At p.y 40
		// with two 24 high groups before the selected one, y = 39 - 26 - 26 = -13.
		int y = p.y - 1;
		int aboveTop = 2;

		int i = 0;
		while (i < tabGroups.size())
		{
			if (i < selectedIndex)
			{
				y -= aboveTop + tabGroups.get(i).getPreferredSize().height;
			}
			i++;
		}

		// Not enough room above the screen top: all other groups go below
		boolean above = y < 0;
		int maxWidth = 0;

		i = 0;
		while (i < tabGroups.size())
		{
			if (i != selectedIndex)
			{
				maxWidth = Math.max(maxWidth, tabGroups.get(i).getPreferredSize().width);

				// Groups after the selected one always go below; earlier ones go above unless the
				// stack would cross the screen top.
				if (above || i > selectedIndex)
				{
					downTabsPane.add(tabGroups.get(i));
				}
				else
				{
					upTabsPane.add(tabGroups.get(i));
				}

				// Each moved group is drawn transparent and its overflow button is hidden;
				// updateTabBar restores opacity only for the selected group.
				tabGroups.get(i).setOpaque(false);
				tabGroups.get(i).getOverflowTab().setVisible(false);
			}

			i++;
		}

		Window wd = SwingUtilities.getWindowAncestor(this);
		if (downTabsPane.getComponentCount() > 0)
		{
			this.downWindow = new PopupWindow(wd);
			this.downWindow.setAlwaysOnTop(true);
			this.downWindow.setContent(downTabsPane);
			this.downWindow.setSize(this.downWindow.getPreferredSize());
			// The down window starts 3 pixels below this bar's bottom edge.
			this.downWindow.setLocation(p.x, p.y + this.getHeight() + 3);

			if (ExpandAnimation.isSupported(downWindow))
			{
				this.downExpandWindow = ExpandAnimation.create(this.downWindow, ExpandDirection.DOWN);
				downExpandWindow.expand();
			}
			else
			{
				this.downWindow.setVisible(true);
			}
		}

		if (upTabsPane.getComponentCount() > 0)
		{
			this.upWindow = new PopupWindow(wd);
			this.upWindow.setAlwaysOnTop(true);
			this.upWindow.setContent(upTabsPane);
			this.upWindow.setSize(this.upWindow.getPreferredSize());

			// With animation, the up window is placed at the strip's top and handed to the UP
			// animation. Without it, the window is placed so its bottom edge sits one pixel above
			// the strip.
			if (ExpandAnimation.isSupported(upWindow))
			{
				this.upWindow.setLocation(p.x, p.y - 1);
				this.upExpandWindow = ExpandAnimation.create(this.upWindow, ExpandDirection.UP);
				upExpandWindow.expand();
			}
			else
			{
				this.upWindow.setLocation(p.x, p.y - 1 - this.upWindow.getHeight());
				upWindow.setVisible(true);
			}
		}
	}

	/**
	 * Show or hide the popup button of the selected group
	 */
	private void updateTabBar()
	{
		// Each rebuild installs a newly created popup menu on the selected group's overflow
		// button. The group is set opaque again because showPopupWindows may have drawn it
		// transparent.
		if (hasTabs() || hasPopupMenu())
		{
			PopupTabButton popupTabButton = this.getTabBar();
			if (isVisibleTab())
			{
				popupTabButton.setPopupMenu(this.createPopupMenu());
				popupTabButton.setVisible(true);
			}
			else
			{
				popupTabButton.setVisible(false);
			}
			this.getSelectedGroup().setOpaque(true);
		}
	}

	public void setSelectedIndex(int newIndex)
	{
		// Stores only the group index; callers rebuild or repaint as needed.
		selectedIndex = newIndex;
	}

	@Override
	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		// Rebuilds after the new bounds are applied; with flags 0 only a width change triggers
		// this, so height-only changes keep the current groups.
		if (BladeTabs.flags != 0 || width != lastWidth)
		{
			lastWidth = width;
			refreshTabs(true);
		}
	}

	protected void onTabsModelChanged()
	{
		this.refreshTabs(false);
	}

	protected void selectTab(int index)
	{
		if (!this.hasTabs())
		{
			return;
		}
		// If no group holds the index, group 0 is used.
		int groupIndex = 0;
		for (final TabStrip tabGroup : tabGroups)
		{
			if (index >= tabGroup.getMaxWidth() && index < tabGroup.getSpacing())
			{
				groupIndex = tabGroup.getMinWidth();
			}
		}
		// Only a move to another group costs a full rebuild; otherwise the buttons are just reset.
		// Afterwards the tab's button is activated, the popups collapse and the bar repaints.
		if (groupIndex != this.getSelectedGroup().getMinWidth())
		{
			this.setSelectedIndex(groupIndex);
			this.refreshTabs(false);
		}
		this.refreshButtons();
		final BladeTab ricenterTab = this.getTabButton(index);
		if (ricenterTab != null)
		{
			ricenterTab.setActive(true);
		}
		this.layoutExpandWindows();
		this.repaint();
	}

	protected void onTabsColorChanged()
	{
		if (!this.hasTabs())
		{
			return;
		}
		// Every button refreshes its colour, but only tabs in non-selected groups feed the two
		// flags, so they report changes hidden in other groups.
		this.hasColorChange = false;
		this.hasHighlight = false;
		for (final TabStrip tabGroup : this.tabGroups)
		{
			for (final BladeTab tab : tabGroup.getTabs())
			{
				tab.refreshColor();
				if (tabGroup.getMinWidth() != selectedIndex)
				{
					this.hasColorChange |= tab.isColorChanged();
					this.hasHighlight |= tab.isHighlighted();
				}
			}
		}
		this.repaint();
		// The popup windows are repainted only while they are showing.
		if (!this.popupShowing)
		{
			return;
		}
		if (this.upWindow != null)
		{
			this.upWindow.repaint();
		}
		if (this.downWindow == null)
		{
			return;
		}
		this.downWindow.repaint();
	}

	public void closeTab(int index)
	{
		// Hover popups are torn down first. With flags 0 a call for the already selected tab stops
		// there; otherwise the model's selection moves to the index.
		this.onHoverExit();
		if (BladeTabs.flags == 0)
		{
			if (this.model.getSelectedIndex() == index)
			{
				return;
			}
		}
		this.model.setSelectedIndex(index);
	}

	private void refreshButtons()
	{
		// Clears the selection in every group; callers then activate the one selected button.
		for (final TabStrip tabGroup : this.tabGroups)
		{
			tabGroup.deselectAll();
		}
	}

	public void setFont(final FontAdapter font)
	{
		// Stored even when there are no groups, so the next rebuild applies it.
		this.font = font;
		if (this.hasTabs())
		{
			for (final TabStrip tabGroup : this.tabGroups)
			{
				tabGroup.updateFont(this.font);
			}
		}
	}

	public boolean isEventOnPanel(final MouseEvent mouseEvent)
	{
		return mouseEvent.getSource() == this.spacerPanel;
	}

	public int getTabIndexAt(final JComponent complainTo, final Point p2)
	{
		// Resolves an absolute tab index in this order: -1 with no groups; the selected group's
		// getSpacing bound for a negative x; the button enclosing complainTo; the first tab whose
		// right edge lies past p2.x; getSpacing when the point is past every tab.
		if (this.getTabCount() == 0 || this.getSelectedGroup() == null)
		{
			return -1;
		}
		if (p2.x < 0)
		{
			return this.getSelectedGroup().getSpacing();
		}
		final int contextInt = this.getIndexOfComponent(complainTo);
		if (contextInt >= 0)
		{
			return contextInt;
		}
		for (int n = 0; n < this.getSelectedGroup().getTabs().size(); n++)
		{
			final BladeTab tab = this.getSelectedGroup().getTabs().get(n);
			// With a tab at x 100 and width 60, points up to x 159 map to that tab.
			final int n2 = tab.getBounds().x + tab.getBounds().width;
			if (n2 > p2.x)
			{
				return this.getSelectedGroup().getMaxWidth() + n;
			}
		}
		return this.getSelectedGroup().getSpacing();
	}

	private int getIndexOfComponent(final JComponent cp)
	{
		// Counts buttons across all groups in list order until it reaches the enclosing BladeTab,
		// which gives its absolute index; returns -1 for null or for a component outside any tab.
		if (cp == null)
		{
			return -1;
		}
		final BladeTab button = (BladeTab) SwingUtilities.getAncestorOfClass(BladeTab.class, cp);
		if (button != null)
		{
			int contextInt = 0;
			for (final TabStrip tabGroup : this.tabGroups)
			{
				for (final BladeTab tabButton : tabGroup.getTabs())
				{
					if (tabButton == button)
					{
						return contextInt;
					}
					++contextInt;
				}
			}
		}
		return -1;
	}

	public int getTabIndexAtPoint(final Point p)
	{
		if (p.x < 0)
		{
			return this.getSelectedGroup().getSpacing();
		}
		for (int n = 0; n < this.getSelectedGroup().getTabs().size(); n++)
		{
			final BladeTab tab = this.getSelectedGroup().getTabs().get(n);
			// Splits at each tab's midpoint: a tab at x 100 with width 60 has its midpoint at 130,
			// so x 120 yields that tab and x 140 yields the next one.
			final int n3 = tab.getBounds().x + tab.getBounds().width / 2;
			if (n3 > p.x)
			{
				return this.getSelectedGroup().getMaxWidth() + n;
			}
		}
		return this.getSelectedGroup().getSpacing();
	}

	protected int getOverlayOffset()
	{
		if (!this.hasTabs())
		{
			return 0;
		}
		// The offset is the selected group's getSpacing bound, or 0 when there are no groups.
		return this.tabGroups.get(this.selectedIndex).getSpacing();
	}

	public JPopupMenu getPopupMenu(final int i)
	{
		return null;
	}

	@Override
	public void destroy()
	{
		// The move listener is removed first, then the model, the hover windows and the tab
		// buttons are destroyed.
		this.getModel().getWindow().removeComponentListener(moveListener);
		this.getModel().destroy();
		this.onHoverExit();
		this.clearTabs();
	}

	private void clearTabs()
	{
		// The list is null before the first rebuild; otherwise each button is destroyed and each
		// strip is removed from this panel before the list is emptied.
		if (this.tabGroups == null)
		{
			return;
		}
		for (final TabStrip tabGroup : this.tabGroups)
		{
			for (final BladeTab tabButton : tabGroup.getTabs())
			{
				tabButton.destroy();
			}
			this.remove(tabGroup);
		}
		this.tabGroups.clear();
	}

	public static void refreshFor(final TabPage tabPage)
	{
		// Walks from the tab page to its host, then to the host's BladeTabs, and rebuilds; with
		// flags 0 a null at any step ends the call quietly.
		if (BladeTabs.flags == 0)
		{
			if (tabPage == null)
				return;
		}
		final BladeHost ricenter = tabPage.getBladeHost();
		if (BladeTabs.flags == 0)
		{
			if (ricenter == null)
				return;
		}
		final BladeTabs me = ricenter.getBladeTabs();
		if (BladeTabs.flags == 0)
		{
			if (me == null)
				return;
		}
		me.refreshTabs(false);
	}

	/**
	 * Package accessors that give other classes here access to private state and the private popup
	 * logic.
	 */
	static TabOverlayPanel getOverlay(final BladeTabs me)
	{
		return me.overlay;
	}

	static void showPopupWindowsOf(final BladeTabs me)
	{
		me.showPopupWindows();
	}

	static void layoutExpandWindowsOf(final BladeTabs me)
	{
		me.layoutExpandWindows();
	}
}
