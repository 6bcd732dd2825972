package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Going back from main window tabs: the container desktops go, and only the markers they set ("m_") are cleared. */
public class WindowSettingsMainContainerHelperTest {

	@Test
	public void removingTheContainerDesktopsClearsOnlyTheirMarkers() {
		WindowsSettings ws = new WindowsSettings();
		ws.addWindow("Container Desktop", "Desktop 1");
		WindowConfiguration quotes = ws.addWindow("Quote Monitor", "Quotes");
		quotes.setContainerMarker("m_Desktop 1");
		WindowConfiguration orders = ws.addWindow("Orders", "Orders");
		orders.setContainerMarker("Anchor");
		WindowSettingsMainContainerHelper.removeContainerDesktops(ws);
		assertEquals(0, ws.getConfigurationsNamed("Container Desktop").size());
		assertEquals(2, ws.getConfigurations().size());
		assertNull(quotes.getContainerMarker());
		assertEquals("Anchor", orders.getContainerMarker());
	}
}
