/*
 * Drives one tab's sidecar from tab events through its TabSidecarController. Selecting the watched
 * tab shows the sidecar. Selecting another tab closes or hides it. Any tab update shows it.
 * Removing the watched tab detaches the controller. Tabs are matched by reference, not equals.
 */
package veldaren.sidecar;

import trader.tab.TabContent;
import trader.tab.TabListener;
import trader.tab.TabPage;

/**
 * Opens/closes sidecars when window tab events happen.
 */
class TabSidecarListener
        implements TabListener
{
    final TabSidecarController manager;
    final TabContent tab;

    TabSidecarListener(TabSidecarController manager, TabContent tab)
    {
        this.manager = manager;
        this.tab = tab;
    }

    /**
     * For any other tab, a resizable dialog is closed permanently; otherwise the sidecar is only
     * hidden. With swapped set, every selection, including the watched tab, ends in hideSidecar.
     */
    @Override
    public void tabSelected(TabPage page, TabContent selectedTab)
    {
        if (!SidecarDialog.swapped) {
            if (selectedTab == tab)
            {
                TabSidecarController manager = this.manager;
                manager.show();
                return;
            }
        }
        if (!SidecarDialog.swapped) {
            if (manager.getDialog().isResizeAllowed())
            {
                TabSidecarController manager = this.manager;
                manager.getDialog().closePermanently();
                return;
            }
        }
        TabSidecarController manager = this.manager;
        manager.hideSidecar();
    }

    @Override
    public void tabAdded(TabPage page, TabContent selectedTab)
    {
    }

    /**
     * The updated tab is not compared with the watched one, so updates to any tab on the page call
     * show.
     */
    @Override
    public void tabUpdated(TabPage page, TabContent tab)
    {
        manager.show();
    }

    @Override
    public void tabRemoved(TabPage page, TabContent tabContent)
    {
        if (tabContent == tab)
        {
            TabSidecarController manager = this.manager;
            manager.detach();
        }
    }

    @Override
    public void pageUpdated(TabPage page) {
    }
}
