package jclient.selectmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import app.AccountPosition;

import jalrotor.PortfolioType;

import jclient.AppContext;
import jclient.Order;
import jclient.order.OcoScope;

import jfix.StandInLogin;

import jibtypes.OrderType;

import org.junit.Test;

import trader.order.OrderHandler;

/**
 * Trade &gt; Flatten against the stand-in server: with IBM held, Flatten sends the market order that
 * sells it, the server fills it, and the window then shows that no position is held; Close closes
 * the window.
 */
public class FlattenActionTest {

	@Test
	public void flattenClosesThePositionsAndCloseTheWindow() throws Exception {
		AppContext context = StandInLogin.login();
		Order buy = new Order(null, false, StandInLogin.stock("IBM"));
		buy.setSide('1');
		buy.setQuantity(7);
		buy.setOrderType(OrderType.MARKET);
		context.getOrderSession().transmit(buy, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
		// Blocks until the fill reaches the portfolio, or fails after about 30 seconds.
		waitFor(true);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Opening and clicking in one event-thread task means the window exists when find
				// looks for it.
				ActionOwner.openFlatten();
				find(window(), AbstractButton.class, "Flatten").doClick();
			}
		});
		waitFor(false);
		// The pause and the empty event-thread task give the window time to redraw its text after
		// the positions are gone.
		Thread.sleep(200);
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
		// With null text, find returns the first text component met depth-first.
		assertEquals("No position is held", find(window(), JTextComponent.class, null).getText());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				find(window(), AbstractButton.class, "Close").doClick();
			}
		});
		assertFalse(window().isVisible());
	}

	/** Waits until a position is held, or until none is. */
	private static void waitFor(boolean held) throws InterruptedException {
		// 600 tries 50 ms apart give about 30 seconds.
		for (int i = 0; i < 600; i++) {
			boolean any = false;
			for (AccountPosition position : PortfolioType.IB.portfolio().getPositions()) {
				// One held position is enough to make any true.
				any |= position.hasPosition();
			}
			if (any == held) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError(held ? "no position came" : "positions stayed");
	}

	/**
	 * Returns the first frame titled Flatten, or null when there is none.
	 */
	private static Frame window() {
		for (Frame frame : Frame.getFrames()) {
			if ("Flatten".equals(frame.getTitle())) {
				return frame;
			}
		}
		return null;
	}

	private static <T> T find(Component c, Class<T> type, String text) {
		// A non-null text is compared through AbstractButton, so it may only be passed with a
		// button type.
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
