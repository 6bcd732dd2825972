package feature.configure.data_holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;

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
 * The toolbar settings job: the page shows the toolbar's items, moves one up, puts a separator
 * after it and saves the new order; a toolbar shown with neither text nor icons is refused.
 */
public class ToolbarSettingsPanelTest {

	@Test
	public void movedItemAndSeparatorAreSavedInTheToolbarSetting() throws Exception {
		AppContext.getInstance().getFactories().getTabFrameFactory().mainWin();
		AppContext.getInstance().getFactories().getTabFrameFactory().showDesktop();
		ToolbarSetting setting = SettingsHolder.getInstance().getSettings().getToolbarSetting();
		ToolbarItem first = new ToolbarItem("A", "Alpha", null, null);
		ToolbarItem second = new ToolbarItem("B", "Beta", null, null);
		setting.getItems().clear();
		setting.getItems().add(first);
		setting.getItems().add(second);
		setting.setShowToolbar(true);
		setting.setShowText(true);
		ToolbarSettingsPanel panel = new ToolbarSettingsPanel(new ConfigListModel(JtsToolbar.defaultItems));
		panel.load();
		ConfigListPanel list = find(panel);
		list.getList().setSelectedIndex(1);
		ConfigListPanel.triggerMoveUp(list);
		ConfigListPanel.triggerAddSeparator(list);
		panel.apply();

		ToolbarItemList saved = setting.getItems();
		assertEquals(3, saved.size());
		assertSame(second, saved.get(0));
		assertTrue(saved.get(1) instanceof SeparatorItem);
		assertSame(first, saved.get(2));

		setting.setShowText(false);
		setting.setShowIcons(false);
		panel.load();
		try {
			panel.apply();
			fail("a toolbar with neither text nor icons was saved");
		} catch (ConfigurationException expected) {
			assertTrue(setting.isShowIcons() == false && setting.isShowText() == false);
		}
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
