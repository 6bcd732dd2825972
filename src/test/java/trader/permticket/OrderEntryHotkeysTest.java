/*
 * Opens a ticket for a stock built from a bare definition, clicks its first side button, gives the
 * resulting order a quantity and limit price, and hands a synthetic Alt+P key press straight to
 * the ticket's hotkey manager on the event thread. The test then expects the manager to report the
 * key as handled and the order's totals to count one of the first kind and none of the second.
 */
package trader.permticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import elrelin.SecDef;

import feature.details.common.OrderSettings;

import jclient.Article;
import jclient.Order;
import jclient.order.OrderTotals;

import jfix.SecType;

import belvalio.WindowGroup;

import trader.order.TicketCallback;
import trader.permticket.embed.EmbedOrderState;
import trader.permticket.flowline.AllocationEntryMode;
import trader.tab.TabPage;
import trader.tab.TabPlacement;

/**
 * The ticket's hotkeys: Alt+P pressed in an open ticket attaches a profit taker to the order
 * it holds.
 */
public class OrderEntryHotkeysTest {

	@Test
	public void altPInTheTicketAttachesAProfitTakerToItsOrder() throws Exception {
		// The static settings are set before the ticket opens.
		EmbedOrderState.setSettings(new OrderSettings(false, AllocationEntryMode.NONE));
		SecDef def = new SecDef();
		def.setConid(8314);
		def.setSymbol("IBM");
		def.setSecType(SecType.STK);
		final Article ibm = new Article(null, def, null);
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				PersistentOrderTicketManager.getInstance().openFor(ibm, WindowGroup.GROUP_NONE, TicketCallback.NONE,
						TabPlacement.DEFAULT);
			}
		});
		// Scans every frame and keeps the last displayable tab page holding a ticket.
		ClassicOrderTicket found = null;
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof TabPage && frame.isDisplayable() && ((TabPage) frame).hasTab(ClassicOrderTicket.class)) {
				found = ((TabPage) frame).getTab(ClassicOrderTicket.class);
			}
		}
		assertNotNull("the ticket window opened", found);
		final ClassicOrderTicket ticket = found;
		// A one-slot array carries the manager's answer out of the event-thread task.
		final boolean[] taken = new boolean[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				Component buy = ticket.getEntryComponent().getTicketPanel().getFirstSideButton();
				((AbstractButton) buy).doClick();
				Order order = ticket.getHost().getState().getOrder();
				order.setQuantity(100);
				order.setLimitPrice(150);
				// The key event has the buy button as its source and Alt held, and goes to process
				// directly, so neither focus nor real key dispatch is involved.
				KeyEvent altP = new KeyEvent(buy, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
						InputEvent.ALT_DOWN_MASK, KeyEvent.VK_P, KeyEvent.CHAR_UNDEFINED);
				taken[0] = ticket.getHost().getHotkeyHandler().getHotkeyMgr().process(altP);
			}
		});
		assertTrue("the ticket's hotkeys take Alt+P", taken[0]);
		OrderTotals totals = ticket.getHost().getState().getOrder().getTotals();
		assertEquals(1, totals.count(OrderTotals.KIND_A));
		assertEquals(0, totals.count(OrderTotals.KIND_B));
	}
}
