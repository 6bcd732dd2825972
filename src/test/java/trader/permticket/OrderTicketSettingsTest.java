/*
 * Two tests of the order entry mode. The first stores the toggle mode in the settings, opens a
 * ticket and the settings page in one event-thread task, checks that the ticket shows the combined
 * submit button, then clicks the action mode and OK on the page and expects the config to resolve
 * to the action mode and the same ticket to drop the combined button and keep its main panel. The
 * second writes settings holding the action mode to XML in memory and reads them into a new
 * object, checking that the mode survives.
 */
package trader.permticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

import elrelin.SecDef;

import jclient.AppContext;
import jclient.Article;

import jfix.SecType;

import jxmlable.XmlParser;
import jxmlable.XmlWriter;

import belvalio.WindowGroup;

import trader.common.tag.ChainTags;
import trader.order.TicketCallback;
import trader.permticket.embed.OrderTicketPanel;
import trader.tab.TabPage;
import trader.tab.TabPlacement;

/**
 * The ticket settings job: Configure → Persistent Order Ticket opens the ticket's settings page;
 * the entry mode picked there and saved with OK lays the open tickets out for it.
 */
public class OrderTicketSettingsTest {

	/**
	 * Depth-first search for the first button whose text equals the given text; null when none
	 * does.
	 */
	private static AbstractButton findButton(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			if (child instanceof Container) {
				AbstractButton found = findButton((Container) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first showing JDialog in Window.getWindows order, which the test takes to be the
	 * settings page.
	 */
	private static JDialog settingsDialog() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				return (JDialog) w;
			}
		}
		return null;
	}

	@Test
	public void theModeSavedOnTheSettingsPageLaysTheOpenTicketOut() throws Exception {
		SecDef def = new SecDef();
		def.setConid(8314);
		def.setSymbol("IBM");
		def.setSecType(SecType.STK);
		final Article ibm = new Article(null, def, null);
		// the user had picked the toggle mode on the settings page before
		AppContext.getInstance().getSettings().getTradingSettings().getOrderTicketConfig()
				.setOrderEntryMode(OrderEntryMode.MODE_2_BUY_SELL_TOGGLE);
		// Opening the ticket and the settings page in one task means both exist before the mode
		// changes, so the later asserts check that a ticket already open is laid out again.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				PersistentOrderTicketManager.getInstance().openFor(ibm, WindowGroup.GROUP_NONE, TicketCallback.NONE,
						TabPlacement.DEFAULT);
				PersistentOrderTicketConfig.createDefaultAction().actionPerformed(null);
			}
		});
		ClassicOrderTicket ticket = null;
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof TabPage && frame.isDisplayable() && ((TabPage) frame).hasTab(ClassicOrderTicket.class)) {
				ticket = ((TabPage) frame).getTab(ClassicOrderTicket.class);
			}
		}
		// The panel reference is kept across the change: the asserts after OK ask whether its
		// combined button and main panel are still inside the same entry component.
		final OrderTicketPanel buttons = ticket.getEntryComponent().getTicketPanel();
		assertTrue(SwingUtilities.isDescendingFrom(buttons.getCombinedButton(), ticket.getEntryComponent()));

		final JDialog dialog = settingsDialog();
		assertNotNull("the settings page opened", dialog);
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// The mode button is found by its tag's text, so the test follows whatever label
				// the tag gives.
				findButton(dialog.getContentPane(), ChainTags.ACTION_MODE.getText()).doClick();
				findButton(dialog.getContentPane(), "OK").doClick();
			}
		});

		PersistentOrderTicketConfig config = AppContext.getInstance().getSettings().getTradingSettings().getOrderTicketConfig();
		assertEquals(OrderEntryMode.MODE_1_BUY_SELL_ACTION, config.resolveOrderEntryMode());
		// in the action mode the ticket sends with its buy and sell buttons: the submit button goes
		assertFalse(SwingUtilities.isDescendingFrom(buttons.getCombinedButton(), ticket.getEntryComponent()));
		assertTrue(SwingUtilities.isDescendingFrom(buttons.getMainPanel(), ticket.getEntryComponent()));
	}

	/** File → Exit writes the settings file that the next login reads: the action entry mode comes back. */
	@Test
	public void theModeWrittenToTheSettingsFileComesBackAtTheNextLogin() throws Exception {
		jclient.Settings saved = new jclient.Settings();
		saved.getTradingSettings().getOrderTicketConfig().setOrderEntryMode(OrderEntryMode.MODE_1_BUY_SELL_ACTION);
		// A byte buffer takes the place of the settings file, so the round trip writes and parses
		// XML without touching disk.
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		XmlWriter.write(saved, file);

		// A new Settings object, so the mode it resolves can only come from the parsed XML.
		jclient.Settings read = new jclient.Settings();
		XmlParser.readInto(read, new ByteArrayInputStream(file.toByteArray()));
		assertEquals(OrderEntryMode.MODE_1_BUY_SELL_ACTION,
				read.getTradingSettings().getOrderTicketConfig().resolveOrderEntryMode());
	}
}
