/*
 * Tests that the trusted address page edits a working copy of the API settings' list. Two entries
 * are stored and the page is loaded, then the first entry is selected and Delete is clicked. The
 * page list shrinks at once, while the stored list keeps both entries until save writes the edited
 * one.
 */
package feature.configure.panels.custom.monitored_panels;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JList;

import org.junit.Test;

import jclient.SettingsHolder;

import jxmlable.ListOfStrings;

import belvalio.ApiSettings;

/**
 * The trusted IP page (Configure > Trusted IP Addresses) edits a copy of the API settings' list:
 * a removed entry stays stored until OK, and OK stores the edited list.
 */
public class ListEditorPanelTest {

	/**
	 * Depth-first search for the first component of the given type. When text is given, the match
	 * must also be a button with that label, so callers pass text only when asking for JButton.
	 */
	private static Component find(Container c, Class<?> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText()))) return child;
			if (child instanceof Container) {
				Component found = find((Container) child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void aRemovedEntryIsStoredOnlyOnOk() throws Exception {
		ApiSettings api = SettingsHolder.instance().settings().apiSettings();
		api.setTrustedIPAddresses(new ListOfStrings(Arrays.asList("127.0.0.1", "10.1.2.3")));
		ListEditorPanel panel = new ListEditorPanel(SettingsHolder.instance());
		panel.load();
		JList list = (JList) find(panel, JList.class, null);
		assertEquals(2, list.getModel().getSize());
		list.setSelectedIndex(0);
		((JButton) find(panel, JButton.class, "Delete")).doClick();
		assertEquals(Arrays.asList("10.1.2.3"), Arrays.asList(list.getModel().getElementAt(0)));
		assertEquals(Arrays.asList("127.0.0.1", "10.1.2.3"), api.getStringList());
		panel.save();
		assertEquals(Arrays.asList("10.1.2.3"), api.getStringList());
	}
}
