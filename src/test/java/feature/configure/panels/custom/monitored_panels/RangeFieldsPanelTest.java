/*
 * Tests the API port range page's first and last port fields, which a recursive search finds in
 * component order. A saved range is stored in the API settings and widened to a hundred ports when
 * shorter. The tests cover a short range, an empty or reversed one, and an empty last port near
 * the top of the port space.
 */
package feature.configure.panels.custom.monitored_panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jclient.SettingsHolder;

import belvalio.ApiSettings;

import trader.common.document.TextDocumentWrapper;

/**
 * The API port range page (Configure > Range title): what is typed in the first and last port
 * fields is saved as the range, a range shorter than a hundred ports is stretched to a hundred,
 * and an empty field shows an error on the settings message line.
 */
public class RangeFieldsPanelTest {

	/**
	 * Collects text fields depth-first in layout order, so index 0 is the first port and index 1
	 * the last; a text field's own children are not searched.
	 */
	private static List<TextDocumentWrapper> fields(Container c, List<TextDocumentWrapper> found) {
		for (Component child : c.getComponents()) {
			if (child instanceof TextDocumentWrapper) found.add((TextDocumentWrapper) child);
			else if (child instanceof Container) fields((Container) child, found);
		}
		return found;
	}

	@Test
	public void aTypedRangeIsSavedAndAShortOneStretchedToAHundredPorts() throws Exception {
		RangeFieldsPanel panel = new RangeFieldsPanel();
		panel.load();
		List<TextDocumentWrapper> f = fields(panel, new ArrayList<TextDocumentWrapper>());
		f.get(0).setText("2000");
		f.get(1).setText("2050");
		panel.save();
		ApiSettings api = SettingsHolder.instance().settings().apiSettings();
		assertEquals(2000, api.getVerifiedAppPortRangeStart());
		// 2000 to 2050 is 51 ports, so the end becomes 2000 + 99 = 2099, and the last field is
		// rewritten to show it.
		assertEquals(2099, api.getVerifiedAppPortRangeEnd());
		assertEquals("2099", f.get(1).getText());
	}

	@Test
	public void anEmptyOrReversedRangeIsReportedAndMendedOnSave() throws Exception {
		RangeFieldsPanel panel = new RangeFieldsPanel();
		List<TextDocumentWrapper> f = fields(panel, new ArrayList<TextDocumentWrapper>());
		f.get(0).setText("");
		String message = SettingsHolder.instance().configuration().gui().guiConfiguration().getText();
		assertTrue(message, message.startsWith("Error"));
		f.get(0).setText("5000");
		f.get(1).setText("3000");
		panel.save();
		ApiSettings api = SettingsHolder.instance().settings().apiSettings();
		// The reversed range keeps the last port and puts the start 99 below it: 3000 - 99 = 2901.
		assertEquals(2901, api.getVerifiedAppPortRangeStart());
		assertEquals(3000, api.getVerifiedAppPortRangeEnd());
	}

	@Test
	public void anEmptyLastPortNearTheTopEndsTheRangeAtTheLastPortAllowed() throws Exception {
		RangeFieldsPanel panel = new RangeFieldsPanel();
		List<TextDocumentWrapper> f = fields(panel, new ArrayList<TextDocumentWrapper>());
		f.get(0).setText("65500");
		f.get(1).setText("");
		panel.save();
		ApiSettings api = SettingsHolder.instance().settings().apiSettings();
		// With the end held at 65534, the start becomes 65534 - 99 = 65435, below the typed 65500.
		assertEquals(65435, api.getVerifiedAppPortRangeStart());
		assertEquals(65534, api.getVerifiedAppPortRangeEnd());
	}
}
