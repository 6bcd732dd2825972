/*
 * Rolls option positions from the rollover panel after setting the session's positions through the
 * tradingserver.positions property before login. Both tests find controls by walking the panel's
 * components. They then wait for an order to appear in AppContext's order store, with selection
 * and clicks run on the event thread through StandInLogin.onEdt. Because comboOrder returns the
 * first combo order in the store, name-ascending order runs rollSelectedSendsTheRowsQuantity
 * first. The later test counts combo orders before its click and takes the one added after it.
 */
package feature.optionhedger.rollover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Order;
import jfix.StandInLogin;

/**
 * Trade → Option Rollover on a position of two calls: Roll Selected sends the roll of both. A short
 * position rolls by buying its combo, whose legs buy the option back and sell the next expiry's; it
 * runs second, the first test finding the first combo order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RollSelectedTest {

	/**
	 * Depth-first search for the first component of the type. A JButton matches only when its text
	 * is "Roll Selected"; any other button is searched into as a container. The result is null
	 * when nothing matches.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			T found = type.isInstance(child) && !(child instanceof JButton && !"Roll Selected".equals(((JButton) child).getText()))
					? type.cast(child) : child instanceof Container ? find((Container) child, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * The first combo order in the store, or null while there is none.
	 */
	private static Order comboOrder() {
		for (Order order : AppContext.getInstance().getOrders().getAll())
			if (order.getContract().isCombo())
				return order;
		return null;
	}

	@Test
	public void rollSelectedSendsTheRowsQuantity() throws Exception {
		// Set before login so the session starts with this position.
		System.setProperty("tradingserver.positions", "IBM C:2");
		StandInLogin.login();
		final RolloverPanel panel = StandInLogin.onEdt(new Callable<RolloverPanel>() {
			public RolloverPanel call() {
				return RolloverPanel.open();
			}
		});
		final JTable table = find(panel, JTable.class);
		long end = System.currentTimeMillis() + 30000;
		// the row rolls once its Roll Into combo is built
		while ((table.getRowCount() == 0 || "".equals(table.getValueAt(0, 6))) && System.currentTimeMillis() < end)
			Thread.sleep(50);
		// Selects the row and clicks Roll Selected in one event-thread call, so the click acts on
		// that selection.
		StandInLogin.onEdt(new Callable<Void>() {
			public Void call() {
				table.setRowSelectionInterval(0, 0);
				find(panel, JButton.class).doClick();
				return null;
			}
		});
		while (comboOrder() == null && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertNotNull("the roll order", comboOrder());
		// The roll's quantity is the row's size of 2.
		assertEquals(2, comboOrder().getQuantity());
	}

	/**
	 * All combo orders in store order, so the order added by a click sits at the index equal to
	 * the count taken before it.
	 */
	private static List<Order> comboOrders() {
		List<Order> combos = new ArrayList<Order>();
		for (Order order : AppContext.getInstance().getOrders().getAll())
			if (order.getContract().isCombo())
				combos.add(order);
		return combos;
	}

	/** The entry of the session account's option position of the key, or any long one for a null key. */
	private static RolloverEntry position(String key) {
		// Loads entries directly through the panel's Loader for the session's account, independent
		// of any open table.
		for (RolloverEntry entry : new RolloverPanel.Loader().load(new RolloverLoadRequest(new AccountSpec(AppContext.getInstance().getAccountCode()), Integer.valueOf(0), Collections.emptySet(), null)))
			if (key == null ? entry.getSize() > 0 : entry.getOption().getKey().equals(key))
				return entry;
		return null;
	}

	@Test
	public void shortRowRollsByBuyingItsCombo() throws Exception {
		System.setProperty("tradingserver.positions", "IBM C:2");
		StandInLogin.login();
		final RolloverPanel first = StandInLogin.onEdt(new Callable<RolloverPanel>() {
			public RolloverPanel call() {
				return RolloverPanel.open();
			}
		});
		long end = System.currentTimeMillis() + 30000;
		// Waits until the long position has been loaded.
		while (position(null) == null && System.currentTimeMillis() < end)
			Thread.sleep(50);
		// the calls held are sold and one more: the position turns short
		final RolloverEntry held = position(null);
		StandInLogin.onEdt(new Callable<Void>() {
			public Void call() {
				// Sells one more than is held. With 2 held, selling 3 leaves a size of -1.
				new RolloverHotkeyTask(new RolloverContext(RolloverTablePanel.getModel(RolloverPanel.getTable(first)), "Sell", held.getSize() + 1),
						held.getOption().getArticle()).run();
				return null;
			}
		});
		final String key = held.getOption().getKey();
		end = System.currentTimeMillis() + 30000;
		// Waits until the position's size turns negative.
		while (position(key).getSize() >= 0 && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertEquals(-1, position(key).getSize());
		// A fresh panel is opened so its rows are built from the short position.
		final RolloverPanel panel = StandInLogin.onEdt(new Callable<RolloverPanel>() {
			public RolloverPanel call() {
				return RolloverPanel.open();
			}
		});
		final JTable table = find(panel, JTable.class);
		final RolloverTableModel model = RolloverTablePanel.getModel(RolloverPanel.getTable(panel));
		int row = -1;
		end = System.currentTimeMillis() + 30000;
		// Looks on the event thread for the row with the same key whose column 6 is filled,
		// meaning its roll is ready to send.
		while (row < 0 && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			row = StandInLogin.onEdt(new Callable<Integer>() {
				public Integer call() {
					for (int i = 0; i < table.getRowCount(); i++)
						if (model.getRows().get(i).getEntry().getOption().getKey().equals(key) && !"".equals(table.getValueAt(i, 6)))
							return Integer.valueOf(i);
					return Integer.valueOf(-1);
				}
			}).intValue();
		}
		final int shortRow = row;
		// Orders already sent; the next combo order is the roll.
		final int sent = comboOrders().size();
		StandInLogin.onEdt(new Callable<Void>() {
			public Void call() {
				table.setRowSelectionInterval(shortRow, shortRow);
				find(panel, JButton.class).doClick();
				return null;
			}
		});
		// This wait still uses the deadline set before the row search.
		while (comboOrders().size() == sent && System.currentTimeMillis() < end)
			Thread.sleep(50);
		Order roll = comboOrders().get(sent);
		// Rolling a short position buys the combo.
		assertTrue("the roll buys the short option back", roll.isBuySide());
		assertEquals(1, roll.getQuantity());
	}
}
