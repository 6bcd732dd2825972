package feature.lineup;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.AppContext;

import jfix.StandInLogin;

import veldaren.wintab.grid.GridTable;

/**
 * The daily lineup opens from the main window's launcher once the login granted it, and lists
 * the day's traded contracts by kind; opening it again brings the same window up.
 */
public class DailyLineupFactoryTest {

	private static DailyLineupFrame frame() {
		for (Frame f : Frame.getFrames()) {
			// isDisplayable skips disposed frames that Frame.getFrames can still return.
			if (f instanceof DailyLineupFrame && f.isDisplayable()) {
				return (DailyLineupFrame) f;
			}
		}
		return null;
	}

	@Test
	public void lineupListsTheTradedContracts() throws Exception {
		StandInLogin.login();
		StandInLogin.stock("IBM").getMarketRecord().addListener(new jclient.record.RecordListener() {
		});
		// Nothing else here waits on the login's answers before the permission check below.
		Thread.sleep(2000);
		assertTrue(ShowDailyLineupAction.isLineupAllowed());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				AppContext.getInstance().getWindowManager().getLineupLauncher().open(null);
			}
		});
		DailyLineupFrame frame = frame();
		GridTable table = frame.getTable();
		long end = System.currentTimeMillis() + 30000;
		// Rows arrive after the frame opens, so this waits up to 30 seconds for at least two of
		// them.
		while (System.currentTimeMillis() < end && table.getRowCount() < 2) {
			Thread.sleep(200);
		}
		assertTrue(frame.isVisible());
		assertTrue(String.valueOf(table.getValueAt(0, 0)), "Stocks".equals(table.getValueAt(0, 0)));
		boolean ibm = false;
		for (int row = 0; row < table.getRowCount(); row++) {
			// The cell only has to start with IBM, so text after the symbol is accepted.
			ibm |= String.valueOf(table.getValueAt(row, 0)).startsWith("IBM");
		}
		assertTrue(ibm);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				AppContext.getInstance().getWindowManager().getLineupLauncher().open(null);
			}
		});
		assertSame(frame, frame());
	}
}
