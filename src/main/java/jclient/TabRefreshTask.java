/*
 * Runnable that refreshes a tab frame as an AWT component and then restores it through
 * TabFrame.restore, in that order.
 */
package jclient;

import java.awt.Component;

import trader.tab.TabFrame;

class TabRefreshTask
    implements Runnable
{

    final TabFrame tab;

    TabRefreshTask(TabFrame tab)
    {
        this.tab = tab;
    }

    @Override
    public void run()
    {
        trader.common.ComponentFactory.refresh((Component) tab);
        TabFrame.restore(tab);
    }
}
