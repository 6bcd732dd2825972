/*
 * Limits a sidecar to one per type for each tab and shows it only while its tab is selected.
 * attach expects the registry to be a TabContent and the window a TabPage; when the tab already
 * has a sidecar of that type, the existing one is shown and this controller is left unattached. A
 * TabListener is added for the tab and removed again in detach.
 */
package veldaren.sidecar;

import java.awt.Window;

import trader.tab.TabPage;
import trader.tab.TabContent;
import trader.tab.TabListener;

public class TabSidecarController extends SidecarController
{

    private TabPage host;
    private TabContent tab;

    private TabListener tabListener;

    protected TabContent getTab()
    {
        return this.host.getSelectedTab();
    }

    @Override
    public void show(boolean fg)
    {
        // Every show, including show() through show(true), is skipped unless the host's selected
        // tab is this controller's tab.
        if (getTab() != this.tab) return;
        super.show(fg);
    }

    @Override
    public void attach(SidecarType type, Window window, SidecarRegistry registry)
    {
        TabContent tab = (TabContent) registry;
        Sidecar existing = tab.getSidecar(type);
        if (existing != null)
        {
            existing.show();
            return;
        }
        
        super.attach(type, window, tab);

        // host and tab are set before show() because the overridden show(boolean) reads them.
        this.host = (TabPage) window;
        this.tab = tab;

        this.tabListener = new TabSidecarListener(this, tab);

        this.host.addTabListener(this.tabListener);

        show();
    }

    @Override
    protected void detach()
    {
        this.host.removeTabListener(this.tabListener);

        super.detach();
    }

    public boolean isShowingTab(TabContent tab)
    {
        // Returns false after the panel has been disposed, even for the matching tab.
        if (getDialog() == null) return false;
        return this.tab == tab;
    }
}
