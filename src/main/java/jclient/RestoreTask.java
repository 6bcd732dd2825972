package jclient;

import java.awt.Rectangle;

import belvalio.WindowConfiguration;

import trader.common.SlotKey;
import trader.common.factory.Services;
import trader.constrained.ConstrainedWindowManager;
import trader.tab.TabPage;

/**
 * Opens a saved window again: a tab page in the window's slot, at its saved place, filled by the
 * manager of the windows of its title.
 */
public class RestoreTask {
    private final Services services;
    private final SlotKey slot;
    private final String title;

    public RestoreTask(Services services, SlotKey slot, String title) {
        this.services = services;
        this.slot = slot;
        this.title = title;
    }

    public void restore(WindowConfiguration config) {
        ConstrainedWindowManager manager = services.getManager(title);
        if (manager == null) {
            return;
        }
        TabPage page = new ClientTabPage(AppContext.getInstance(), title, title, slot);
        Rectangle bounds = config.getBounds();
        manager.restorePage(page, config);
        page.pack();
        if (bounds != null && bounds.width > 0 && bounds.height > 0) {
            page.setBounds(bounds);
        }
        page.setVisible(true);
    }
}
