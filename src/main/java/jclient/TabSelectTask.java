/*
 * Runnable that selects the given tab descriptor through the desktop GUI configuration; the
 * session it keeps is not used by run.
 */
package jclient;

class TabSelectTask
    implements Runnable
{

    final feature.tabs.TabDescriptor tab;
    final ClientSession host;

    TabSelectTask(ClientSession session, feature.tabs.TabDescriptor tab)
    {
        host = session;
        this.tab = tab;
    }

    @Override
    public void run()
    {
        feature.desktop.DesktopGuiConfig.selectTab(tab);
    }
}
