/*
 * Opens the Spread Scanner from the main menu after login, finds its window and enters a symbol
 * and a move through components found by position. A move of "abc" must leave the error text in
 * the status label. A move of 5 must fill the table's page with more than one row, the first one's
 * status starting with the symbol. All waits share one 60-second deadline.
 */
package feature.spreadscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import jfix.StandInLogin;

import org.junit.Test;

/**
 * Tools > Spread Scanner, AAPL with a move of "abc" and then of 5%: the mistake is told, then the
 * server's scan fills the table with the call spreads of the stock.
 */
public class SpreadScannerWindowTest {

	@Test
	public void scanListsTheSpreadsWithTheirStatistics() throws Exception {
		StandInLogin.login();
		long end = System.currentTimeMillis() + 60000;
		// Polls every 100 ms until the control exists and the main frame shows.
		while (System.currentTimeMillis() < end && !(AppContext.isControlCreated() && AppContext.getMainFrame().isVisible())) {
			Thread.sleep(100);
		}
		SwingUtilities.invokeAndWait(() -> {
			// Every item named Spread Scanner in every menu is clicked; JMenu.getItem gives null
			// for separators, hence the null check.
			for (int m = 0; m < AppContext.getMainFrame().getJMenuBar().getMenuCount(); m++) {
				JMenu menu = AppContext.getMainFrame().getJMenuBar().getMenu(m);
				for (int i = 0; menu != null && i < menu.getItemCount(); i++) {
					if (menu.getItem(i) != null && "Spread Scanner".equals(menu.getItem(i).getText())) {
						menu.getItem(i).doClick();
					}
				}
			}
		});
		SpreadScannerWindow window = null;
		while (window == null && System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof SpreadScannerWindow && w.isShowing()) {
					window = (SpreadScannerWindow) w;
				}
			}
			Thread.sleep(50);
		}
		assertNotNull("no spread scanner window", window);
		// Content pane component 0 is the entry panel and 2 the status label; in the entry panel,
		// 1 is the symbol, 3 the move and 4 the scan button.
		final Container entry = (JPanel) window.getContentPane().getComponent(0);
		final JLabel status = (JLabel) window.getContentPane().getComponent(2);
		final SpreadScannerPage page = (SpreadScannerPage) ((SpreadScannerTable) find(window, SpreadScannerTable.class)).getModel();
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) entry.getComponent(1)).setText("AAPL");
			((JTextField) entry.getComponent(3)).setText("abc");
			((JButton) entry.getComponent(4)).doClick();
		});
		assertEquals("The move is a number of percent, such as 5 or -5", StandInLogin.onEdt(() -> status.getText()));
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) entry.getComponent(3)).setText("5");
			((JButton) entry.getComponent(4)).doClick();
		});
		while (StandInLogin.onEdt(() -> page.getRowCount()) == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue("no spreads scanned", StandInLogin.onEdt(() -> page.getRowCount()) > 1);
		assertTrue(StandInLogin.onEdt(() -> ((SpreadScannerRow) page.getRow(0)).getStatus()).startsWith("AAPL "));
	}

	/**
	 * Depth-first search that returns the first component of the type in child order, or null.
	 */
	private static Component find(Container root, Class<?> type) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				return c;
			}
			if (c instanceof Container) {
				Component inner = find((Container) c, type);
				if (inner != null) {
					return inner;
				}
			}
		}
		return null;
	}
}
