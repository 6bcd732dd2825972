/*
 * Main window variant of the tab bar: tabs scroll and close but do not drag, floating depends on
 * MainWindowHelper, and only entries shown for MAINWIN are visible. Because isMainWindow is true,
 * every base rebuild calls createPopupMenu, which replaces the SelectorMenu held in selectorPopup;
 * destroy releases it.
 */
package veldaren.plaf.blade;

import feature.mainwin.MainWindowHelper;
import feature.selector.SelectorMenu;

import javax.swing.JPopupMenu;

import jclient.AppContext;

import belvalio.BladeTabsType;

import veldaren.StyledPopupMenu;
import veldaren.plaf.TabPageBladeTabs;

import trader.tab.TabEntry;
import trader.tab.TabPage;

/**
 * BladeTabs for Main Window
 *
 */
public class MainWinBladeTabs extends TabPageBladeTabs
{
	private SelectorMenu selectorPopup;

	@Override
	public boolean isScrollable()
	{
		return true;
	}

	@Override
	public boolean isCloseable()
	{
		return true;
	}

	@Override
	public boolean isDraggable()
	{
		return false;
	}

	@Override
	public boolean isFloating()
	{
		return MainWindowHelper.isTabAllowed(getTabPage());
	}

	/**
	 * @param tabPage Tab page
	 */
	public MainWinBladeTabs(TabPage tabPage)
	{
		super(tabPage);
	}

	@Override
	public boolean isMainWindow()
	{
		return true;
	}

	@Override
	public boolean isTabVisible(TabEntry content)
	{
		return content.isShownIn(BladeTabsType.MAINWIN);
	}

	@Override
	protected JPopupMenu createPopupMenu()
	{
		// Each rebuild creates a fresh menu. With flags 0 the previous SelectorMenu is destroyed
		// first; the new one is kept for the next call and for destroy.
		if (BladeTabs.flags == 0 && selectorPopup != null)
		{
			selectorPopup.destroy();
		}

		StyledPopupMenu menu = new StyledPopupMenu(getTabPage().getPopupOwner());
		AppContext.getInstance().getFeatures().getSelectors().fillMenu(menu, selectorPopup = new SelectorMenu());
		return menu;
	}

	@Override
	protected void selectTab(int newIndex)
	{
		// The base selection runs first, so the tab page is notified after the buttons and popups
		// are updated.
		super.selectTab(newIndex);
		getTabPage().onTabSelected();
	}

	@Override
	public JPopupMenu getPopupMenu(int tabIndex)
	{
		// Each tab's menu comes from the tab page's entry; with flags 0 a missing entry yields no
		// menu.
		TabEntry tabContent = getTabPage().getTab(tabIndex);
		if (BladeTabs.flags == 0 && tabContent == null)
		{
			return null;
		}
		else
		{
			return tabContent.getPopupMenu();
		}
	}

	@Override
	public void destroy()
	{
		super.destroy();
		if (BladeTabs.flags == 0 && selectorPopup == null)
		{
			return;
		}
		selectorPopup.destroy();
	}
}
