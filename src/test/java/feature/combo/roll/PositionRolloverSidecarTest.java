package feature.combo.roll;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Article;

import jfix.StandInLogin;

import jtable.basic.RowHeaderTable;

import org.junit.Test;

import trader.common.tag.ChainTags;

/**
 * Trade > Position rollover, Roll on the AAPL row: the rollover sidecar holds the chain and its
 * roll panel, and shows beside the row once the portfolio window is active again.
 */
public class PositionRolloverSidecarTest {

    @Test
    public void rollShowsTheRolloverSidecarBesideTheRow() throws Exception {
        System.setProperty("tradingserver.positions", "AAPL:100");
        StandInLogin.login();
        final Article aapl = StandInLogin.stock("AAPL");
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !(AppContext.isControlCreated() && AppContext.getMainFrame().isVisible())) {
            Thread.sleep(100);
        }
        final JMenu trade = AppContext.getMainFrame().getJMenuBar().getMenu(3);
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < trade.getItemCount(); i++) {
                if (trade.getItem(i) != null && ChainTags.POSITION_ROLLOVER.getText().equals(trade.getItem(i).getText())) {
                    trade.getItem(i).doClick();
                }
            }
        });
        final RolloverPortfolioWindow portfolio = (RolloverPortfolioWindow) find(RolloverPortfolioWindow.class, end);
        assertNotNull("no position rollover window", portfolio);
        SwingUtilities.invokeAndWait(() -> {
            RowHeaderTable<?> table = (RowHeaderTable<?>) portfolio.getSelectionProvider().getTable();
            table.setRowSelectionInterval(0, 0);
            PositionRolloverSidecarFactory.getInstance().openRollover(aapl, table);
        });
        PositionRolloverWindow sidecar = (PositionRolloverWindow) find(PositionRolloverWindow.class, end + 10000);
        assertNotNull("no rollover sidecar", sidecar);
        // The sidecar's watcher shows it when the portfolio window is activated from another window.
        Thread.sleep(500);
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                new WindowEvent(portfolio, WindowEvent.WINDOW_ACTIVATED, AppContext.getMainFrame()));
        while (!(sidecar.isShowing() && sidecar.getWidth() >= 705) && System.currentTimeMillis() < end + 15000) {
            Thread.sleep(50);
        }
        assertTrue("rollover sidecar not shown", sidecar.isShowing());
        assertTrue("empty rollover sidecar", sidecar.getWidth() >= 705);
    }

    private static Window find(Class<?> type, long end) throws InterruptedException {
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isDisplayable()) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }
}
