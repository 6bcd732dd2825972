/*
 * Builds the main window and desktop with settings kept in a temporary folder and clicks File's
 * Reload Settings item. It then removes the first toolbar item from the reloaded settings and
 * sends a toolbar change. The main toolbar no longer finding that item shows it reads the same
 * list the reloaded settings hold.
 */
package jclient.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jclient.AppContext;
import jclient.SettingsHolder;

import jtoolbar.ToolbarEvent;
import jtoolbar.ToolbarItem;
import jtoolbar.ToolbarItemList;
import jtoolbar.ToolbarManager;

/**
 * File → Reload Settings: Configure → Toolbar options still lists the main toolbar's items, and a
 * change saved there shows on the main toolbar.
 */
public class ReloadSettingsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void afterAReloadTheToolbarItemsAreListedAndTheirChangeShowsOnTheMainToolbar() throws Exception {
		// Points the settings at the folder the rule creates and deletes for each test, so no
		// other settings are read or written.
		System.setProperty("settings.dir", folder.getRoot().getPath());
		AppContext.getInstance().getFactories().getTabFrameFactory().mainWin();
		AppContext.getInstance().getFactories().getTabFrameFactory().showDesktop();
		JMenuBar bar = ((JFrame) AppContext.getMainFrame()).getJMenuBar();
		JMenu file = bar.getMenu(0);
		// The item is found by its text and clicked directly, on the test thread.
		for (int i = 0; i < file.getItemCount(); i++) {
			JMenuItem item = file.getItem(i);
			if (item != null && "Reload Settings".equals(item.getText())) {
				item.doClick();
			}
		}
		ToolbarItemList items = SettingsHolder.getInstance().getSettings().getToolbarSetting().getItems();
		assertFalse(items.isEmpty());
		// The item is taken out of the reloaded settings' list; the notify below has to make the
		// main toolbar follow that change.
		ToolbarItem first = items.remove(0);
		ToolbarManager.notifyChange(new ToolbarEvent());
		assertNull(AppContext.getMainFrame().getToolbar().findItem(first));
	}
}
