package trader.tab;

import trader.common.TabDescriptor;

import veldaren.wintab.TabMode;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;

import belvalio.AbstractContent;
import belvalio.BladeTabsType;
import belvalio.IContentProvider;

import jclient.PageKey;
import jclient.TablePanel;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;

import veldaren.sidecar.SidecarController;
import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarRegistry;
import veldaren.sidecar.SidecarType;

import trader.action.ActionException;
import trader.common.StatusKind;
import trader.common.TabIcon;
import trader.common.hotkey.HotkeyHandler;

/**
 * The content of a tab of a tab page: the saved content it shows, the page it is attached to,
 * and the sidecar windows beside it. A kind of tab overrides the hooks that differ for it.
 */
public abstract class TabContent implements Tab, TabEntry, SidecarRegistry, IContentProvider {
	private final AbstractContent content;
	private final Map<SidecarType, Sidecar> sidecars = new LinkedHashMap<SidecarType, Sidecar>();
	private TabPage window;
	private TablePanel tablePanel;
	private PageKey pageKey;
	private boolean active;

	protected TabContent(AbstractContent content) {
		this.content = content;
	}

	/** The saved content that the tab shows. */
	public AbstractContent getContent() {
		return content;
	}

	/** The saved content of the tab. */
	public AbstractContent getOrMakeContent() {
		return content;
	}

	/** The page that shows the tab; null while it is not attached. */
	public TabPage getWindow() {
		return window;
	}

	public TabPage getTabPage() {
		return getWindow();
	}

	public TabPage getFrame() {
		return getWindow();
	}

	public void attach(TabPage page) {
		this.window = page;
	}

	public void detach(TabPage page) {
		if (window == page) window = null;
	}

	/** The tab that the page lists for this content: the content itself. */
	public Tab createTab() {
		return this;
	}

	public String getTabKey() {
		return getClass().getName();
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** Called when the user brings the tab to the front. */
	public void onTabActivated() throws ActionException {
		setActive(true);
	}

	/** The kind of tab bar the tab belongs to; none by default. */
	public BladeTabsType getTabsType() {
		return null;
	}

	public boolean isOfType(BladeTabsType type) {
		return type != null && type == getTabsType();
	}

	/** A tab of no bar type of its own is shown in every bar; the others in the bar of their type. */
	public boolean isShownIn(BladeTabsType type) {
		return getTabsType() == null || isOfType(type);
	}

	/** The menu of the tab's button; none by default. */
	public JPopupMenu getPopupMenu() {
		return null;
	}

	public boolean isDetachable() {
		return true;
	}

	public abstract SelectionProvider getSelectionProvider();

	public HotkeyHandler getHotkeyHandler() {
		return HotkeyHandler.DEFAULT;
	}

	/** The hotkey manager of the tab; none for tabs that take no hotkeys of their own. */
	public HotkeyMgr getHotkeyManager() {
		return null;
	}

	/** The selection context of the tab; none for tabs that select nothing. */
	public Context getContext() {
		return null;
	}

	/** What the tab takes by drag and drop; none by default. */
	public TransferHandler getTransferHandler() {
		return null;
	}

	/** The key of the page entry that the tab shows; null for tabs of no page entry. */
	public PageKey getPageKey() {
		return pageKey;
	}

	/** Brings the tab to the front of its page. */
	public void select() {
		if (window != null) window.selectTab(this);
	}

	/** The table panel of a tab that shows a table; null for the others. */
	public TablePanel getTablePanel() {
		return tablePanel;
	}

	/** The component that shows the tab in its page; none for tabs that show nothing of their own. */
	public Component getComponent() {
		return null;
	}

	/** The panel that shows the tab in its page with its header; null where the component shows it. */
	protected TabWrapperPanel getTabContent() {
		return null;
	}

	/** The component that takes the focus when the tab is shown: the page. */
	public Component getFocusComponent() {
		return window;
	}

	public StatusKind getStatusKind() {
		return StatusKind.DEFAULT;
	}

	/** What describes the tab to the workspace; tabs made by their window alone have none. */
	public TabDescriptor getDescriptor() {
		return null;
	}

	public TabMode getMode() {
		return TabMode.DEFAULT;
	}

	public boolean hasStatusBar() {
		return true;
	}

	public boolean isPrintable() {
		return true;
	}

	public boolean isExportable() {
		return true;
	}

	/** The icon of the tab; none by default. */
	public TabIcon getTabIcon() {
		return null;
	}

	/** The tab's sidecar of the type; each sidecar controller is a {@link SidecarController}. */
	@Override
	public SidecarController getSidecar(SidecarType type) {
		return (SidecarController) sidecars.get(type);
	}

	public List<Sidecar> getSidecars() {
		return new ArrayList<Sidecar>(sidecars.values());
	}

	@Override
	public void setSidecar(SidecarType type, Sidecar sidecar) {
		sidecars.put(type, sidecar);
	}

	/** Drops the sidecar from the tab. */
	@Override
	public void removeSidecar(Sidecar sidecar) {
		for (Iterator<Sidecar> i = sidecars.values().iterator(); i.hasNext();) {
			if (i.next() == sidecar) i.remove();
		}
	}

	/** Called each time the tab is shown. */
	public void onShown() {
		if (window != null) window.refreshLayout();
	}

	public void setHighlighted(boolean highlighted) {
		if (window != null) window.repaint();
	}

	/** Hides the sidecars and lets go of the page. */
	public void destroy() {
		for (Sidecar sidecar : sidecars.values()) {
			sidecar.hide();
		}
		sidecars.clear();
		window = null;
	}
}
