package feature.configure.data_holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JSeparator;

import org.junit.Test;

import belvalio.ToolbarSetting;

import feature.configure.ConfigurationException;

import jclient.AppContext;
import jclient.SettingsHolder;

import jtoolbar.JtsToolbar;
import jtoolbar.SeparatorItem;
import jtoolbar.ToolbarItem;
import jtoolbar.ToolbarItemList;

/**
 * The toolbar settings job: the page shows the main toolbar's items, moves one up, puts a separator
 * after it, and OK shows the new order on the main toolbar; a font step moves the size that the page
 * shows and OK keeps; a toolbar shown with neither text nor icons is refused.
 */
public class ToolbarSettingsPanelTest {

	@Test
	public void movedItemAndSeparatorShowOnTheMainToolbar() throws Exception {
		AppContext.getInstance().getFactories().getTabFrameFactory().mainWin();
		AppContext.getInstance().getFactories().getTabFrameFactory().showDesktop();
		JtsToolbar toolbar = AppContext.getMainFrame().getToolbar();
		ToolbarSetting setting = SettingsHolder.getInstance().getSettings().getTradingToolbar();
		setting.setShowToolbar(true);
		setting.setShowText(true);
		ToolbarSettingsPanel panel = new ToolbarSettingsPanel(new ConfigListModel(JtsToolbar.defaultItems));
		panel.load();
		ConfigListPanel list = find(panel);
		// the page lists the main toolbar's items
		assertTrue(list.getList().getModel().getSize() >= 2);
		ToolbarItem first = (ToolbarItem) list.getList().getModel().getElementAt(0);
		ToolbarItem second = (ToolbarItem) list.getList().getModel().getElementAt(1);
		assertSame(first, setting.getItems().get(0));
		int fontSize = toolbar.findItem(first).getFont().getSize();
		list.getList().setSelectedIndex(1);
		ConfigListPanel.triggerMoveUp(list);
		ConfigListPanel.triggerAddSeparator(list);
		try {
			panel.apply();
			ToolbarItemList saved = setting.getItems();
			assertSame(second, saved.get(0));
			assertTrue(saved.get(1) instanceof SeparatorItem);
			assertSame(first, saved.get(2));
			// OK rebuilds the main toolbar in the new order
			int moved = index(toolbar, toolbar.findItem(second));
			assertTrue(moved >= 0 && moved < index(toolbar, toolbar.findItem(first)));
			assertTrue(toolbar.getComponent(moved + 1) instanceof JSeparator);
			// the font, not changed on the page, keeps its size
			assertEquals(fontSize, toolbar.findItem(first).getFont().getSize());
			// a font step moves it: the page shows the size moved, and OK keeps it
			AppContext.getInstance().getFontManager().applyScaleToAllFonts(1);
			panel.load();
			assertEquals(String.valueOf(fontSize + 1), ToolbarSettingsPanel.getFontSizeCombo(panel).getSelectedItem());
			panel.apply();
			assertEquals(fontSize + 1, toolbar.findItem(first).getFont().getSize());

			setting.setShowText(false);
			setting.setShowIcons(false);
			panel.load();
			try {
				panel.apply();
				fail("a toolbar with neither text nor icons was saved");
			} catch (ConfigurationException expected) {
				assertTrue(setting.isShowIcons() == false && setting.isShowText() == false);
			}
		} finally {
			setting.setShowText(true);
			setting.setShowIcons(true);
			setting.update();
			toolbar.rebuild();
		}
	}

	private static int index(Container parent, Component c) {
		for (int i = 0; i < parent.getComponentCount(); i++) {
			if (parent.getComponent(i) == c) {
				return i;
			}
		}
		return -1;
	}

	private static ConfigListPanel find(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof ConfigListPanel) {
				return (ConfigListPanel) child;
			}
			if (child instanceof Container) {
				ConfigListPanel p = find((Container) child);
				if (p != null) {
					return p;
				}
			}
		}
		return null;
	}
}
