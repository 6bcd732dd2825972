package feature.optionhedger.rollover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Test;

import jclient.AppContext;
import jclient.Order;
import jfix.StandInLogin;

/**
 * Trade → Option Rollover on a position of two calls: Roll Selected sends the roll of both.
 */
public class RollSelectedTest {

	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			T found = type.isInstance(child) && !(child instanceof JButton && !"Roll Selected".equals(((JButton) child).getText()))
					? type.cast(child) : child instanceof Container ? find((Container) child, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private static Order comboOrder() {
		for (Order order : AppContext.getInstance().getOrders().getAll())
			if (order.getContract().isCombo())
				return order;
		return null;
	}

	@Test
	public void rollSelectedSendsTheRowsQuantity() throws Exception {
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
		assertEquals(2, comboOrder().getQuantity());
	}
}
