package trader.permticket.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import belvalio.WindowGroup;

import elrelin.SecDef;

import jclient.Article;
import jclient.MarketRecord;

import jfix.SecType;

import trader.common.ComponentFactory;
import trader.order.TicketCallback;
import trader.permticket.ClassicOrderTicket;
import trader.permticket.PersistentOrderTicketManager;
import trader.permticket.embed.EmbedOrderState;
import trader.tab.TabPage;
import trader.tab.TabPlacement;

import veldaren.plaf.buttons.HighlightColors;

/**
 * The click-to-trade header of the interactive ticket: a click on the bid half of its quote takes
 * the sell side at the bid, on the ask half the buy side at the ask; a click on the gap between
 * them takes nothing.
 */
public class HeaderPanelTest {

	private static ClassicOrderTicket openTicket() {
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof TabPage && frame.isDisplayable() && ((TabPage) frame).hasTab(ClassicOrderTicket.class)) {
				return ((TabPage) frame).getTab(ClassicOrderTicket.class);
			}
		}
		return null;
	}

	/** Hands the record ticks as the feed does. */
	private static void tick(MarketRecord record, String[]... ticks) throws Exception {
		Method onTicks = MarketRecord.class.getDeclaredMethod("onTicks", List.class, String.class);
		onTicks.setAccessible(true);
		onTicks.invoke(record, Arrays.asList(ticks), null);
	}

	/** Waits up to 30 s for the header to show its quote: it hides it for a while after a change. */
	private static void waitForQuote(final HeaderPanel header) throws Exception {
		final boolean[] shown = new boolean[1];
		for (long end = System.currentTimeMillis() + 30000; !shown[0] && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					BidAskPanel quote = ComponentFactory.findDescendant(header.getTable(), BidAskPanel.class);
					shown[0] = quote != null && quote.isShowing() && quote.getWidth() > 0;
				}
			});
		}
	}

	/** Clicks the header's table at the fraction of the width of its bid/ask panel. */
	private static void click(final HeaderPanel header, final double at) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				BidAskPanel quote = ComponentFactory.findDescendant(header.getTable(), BidAskPanel.class);
				Rectangle r = SwingUtilities.convertRectangle(quote.getParent(), quote.getBounds(), header.getTable());
				int x = r.x + (int) (r.width * at);
				int y = r.y + r.height / 2;
				header.getTable().dispatchEvent(new MouseEvent(header.getTable(), MouseEvent.MOUSE_CLICKED,
						System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** Opens the ticket on IBM quoted 150.10 / 150.20 and answers its header, showing the quote. */
	private static HeaderPanel openHeader() throws Exception {
		SecDef def = new SecDef();
		def.setConid(8314);
		def.setSymbol("IBM");
		def.setSecType(SecType.STK);
		return openHeader(new Article(null, def, null));
	}

	private static HeaderPanel openHeader(final Article ibm) throws Exception {
		tick(ibm.getMarketRecord(), new String[] { "1", "150.10" }, new String[] { "2", "150.20" });
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				PersistentOrderTicketManager.getInstance().openFor(ibm, WindowGroup.GROUP_NONE, TicketCallback.NONE,
						TabPlacement.DEFAULT);
			}
		});
		ClassicOrderTicket ticket = openTicket();
		assertNotNull("the ticket window opened", ticket);
		HeaderPanel header = ComponentFactory.findDescendant(ticket.getEntryComponent(), HeaderPanel.class);
		assertNotNull("the interactive ticket shows the header", header);
		waitForQuote(header);
		return header;
	}

	/** Moves the mouse over the bid half: it is highlighted and its tooltip tells the quote. */
	@Test
	public void theBidUnderTheMouseIsHighlightedAndTellsItsTooltip() throws Exception {
		final HeaderPanel header = openHeader();
		final MouseEvent[] moved = new MouseEvent[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				BidAskPanel quote = ComponentFactory.findDescendant(header.getTable(), BidAskPanel.class);
				Rectangle r = SwingUtilities.convertRectangle(quote.getParent(), quote.getBounds(), header.getTable());
				moved[0] = new MouseEvent(header.getTable(), MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
						r.x + r.width / 4, r.y + r.height / 2, 0, false);
				header.getTable().dispatchEvent(moved[0]);
			}
		});
		final Object[] seen = new Object[2];
		for (long end = System.currentTimeMillis() + 30000; seen[0] != HighlightColors.PRIMARY
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					BidAskPanel quote = ComponentFactory.findDescendant(header.getTable(), BidAskPanel.class);
					seen[0] = quote.getComponentCount() == 2 ? quote.getComponent(0).getBackground() : null;
					seen[1] = header.getTable().getToolTipText(moved[0]);
				}
			});
		}
		assertEquals(HighlightColors.PRIMARY, seen[0]);
		assertNotNull("the quote's tooltip", seen[1]);
	}

	/** Waits up to 30 s for the width of the header's position cell to pass the test. */
	private static int positionWidth(final HeaderPanel header, boolean wide) throws Exception {
		final Component cell = ((InteractivePositionGroupColumn) header.getTickerColumns().findColumn(2025)).getCellComponent(null);
		final int[] width = new int[1];
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end;) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					width[0] = cell.getWidth();
				}
			});
			if (wide == width[0] > 1) {
				break;
			}
		}
		return width[0];
	}

	/** The position cell closes when the position held is closed, and opens again for a new one. */
	@Test
	public void thePositionCellClosesWithThePosition() throws Exception {
		SecDef def = new SecDef();
		def.setConid(272093);
		def.setSymbol("MSFT");
		def.setSecType(SecType.STK);
		Article msft = new Article(null, def, null);
		msft.setPosition(200);
		HeaderPanel header = openHeader(msft);
		assertTrue("a position: open", positionWidth(header, true) > 1);
		msft.setPosition(0);
		tick(msft.getMarketRecord(), new String[] { "1", "150.10" });
		assertTrue("closed: no room", positionWidth(header, false) <= 1);
		msft.setPosition(100);
		tick(msft.getMarketRecord(), new String[] { "2", "150.20" });
		assertTrue("a new position: open again", positionWidth(header, true) > 1);
	}

	@Test
	public void aClickOnTheBidOrAskTakesThatSideAndPrice() throws Exception {
		final HeaderPanel header = openHeader();
		EmbedOrderState state = ((ClassicOrderTicket) openTicket()).getEntryComponent().getState();

		click(header, 0.5);
		assertEquals('0', state.getOrder().getSide());

		click(header, 0.25);
		assertEquals('2', state.getOrder().getSide());
		assertEquals(150.10, state.getOrder().getLimitPrice(), 1e-9);

		click(header, 0.75);
		assertEquals('1', state.getOrder().getSide());
		assertEquals(150.20, state.getOrder().getLimitPrice(), 1e-9);
	}
}
