/*
 * Drives the trade window from start to finish. A registered fill becomes a position row, and the
 * Legs button opens a legs window for the selected row. Later fills reach the executions panel,
 * Reset brings back a removed column, and a closed panel stops taking new rows. After each
 * registration the test waits for the event dispatch thread before it reads any table.
 */
package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import jclient.AppContext;

/**
 * The trade window: its positions, the legs window of a position, and the actions of its blotter.
 */
public class TradeWindowTest {

	@BeforeClass
	public static void settingsDir() throws Exception {
		System.setProperty("settings.dir", Files.createTempDirectory("settings").toString());
	}

	/**
	 * Searches the nested containers depth first and returns the first component of the given
	 * type, or null if there is none.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Uses the same depth-first search, matching a JButton by its exact text; the caller passes
	 * the translated label, not the key.
	 */
	private static JButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton) child).getText())) {
				return (JButton) child;
			}
			if (child instanceof Container) {
				JButton found = button((Container) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Posts an empty task and blocks until it runs, so every task queued on the event dispatch
	 * thread before it has already finished.
	 */
	private static void edt() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	private static void register(TradeEngineTest.Fill fill) throws Exception {
		AppContext.getInstance().getTradeRegistry().register(fill.getTradeKey(), fill);
		edt();
	}

	@Test
	public void thePositionOpensInTheLegsWindowAndTheBlotterActionsAct() throws Exception {
		TradeEngineTest.stock(9401, "LEG");
		register(new TradeEngineTest.Fill("w1", 9401, "DU4", '1', 40, 20, 0));
		final TradeWindow[] window = new TradeWindow[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				window[0] = TradeWindow.open();
			}
		});
		TradeTable positions = find(window[0].getContentPane(), TradeTable.class);
		assertEquals(1, positions.getRowCount());
		// Column 2 of the only row shows 40, the size of the single buy fill.
		assertEquals("40", positions.getValueAt(0, 2));
		positions.setRowSelectionInterval(0, 0);
		button(window[0].getContentPane(), AppContext.getInstance().translate("Legs")).doClick();
		edt();
		TradeLegsWindow legs = null;
		// The legs window is looked for among the windows the trade window owns; if several are
		// visible, the last one wins.
		for (Window w : window[0].getOwnedWindows()) {
			if (w instanceof TradeLegsWindow && w.isVisible()) {
				legs = (TradeLegsWindow) w;
			}
		}
		assertNotNull(legs);
		assertEquals(1, legs.getTable().getRowCount());
		assertEquals("LEG", legs.getTable().getValueAt(0, 1).toString().substring(0, 3));

		// a new execution reaches the executions tab; Reset shows the default columns again
		ExecPanel executions = ((TradesPanel) window[0].getContentPane()).getExecPanel();
		register(new TradeEngineTest.Fill("w2", 9401, "DU4", '2', 10, 21, 0));
		assertEquals(2, executions.getModel().getRowCount());
		// After the second fill arrives, the table selection follows it to the last row of the
		// model.
		assertEquals(executions.getModel().getRowCount() - 1, executions.getTable().getSelectedRow());
		// Removing column 0 from the view leaves the model's columns intact, so the count check
		// below shows that Reset added the column back.
		executions.getTable().getColumnModel().removeColumn(executions.getTable().getColumnModel().getColumn(0));
		new ResetAction(executions, new trader.common.tag.ChainTag("Reset_label")).actionPerformed(new ActionEvent(this, 0, ""));
		assertEquals(executions.getModel().getColumnCount(), executions.getTable().getColumnCount());
		// a closed panel takes no more executions
		executions.close();
		// This fill arrives after close, so the row count must stay at 2.
		register(new TradeEngineTest.Fill("w3", 9401, "DU4", '2', 5, 21, 0));
		assertEquals(2, executions.getModel().getRowCount());
		assertFalse(executions.getRunner() == null);
		window[0].dispose();
		assertTrue(true);
	}
}
