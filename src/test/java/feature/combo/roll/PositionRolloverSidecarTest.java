package feature.combo.roll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import app.AccountPosition;

import jalrotor.PortfolioType;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;

import jfix.SecType;
import jfix.StandInLogin;

import jtable.basic.RowHeaderTable;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

import veldaren.plaf.buttons.StyledButton;
import veldaren.sidecar.NarrowButton;

import feature.spreadbuilder.ui.SpreadSparseTable;

/**
 * Trade > Position rollover, Roll on the AAPL row: the rollover sidecar holds the chain and its
 * roll panel, and shows beside the row once the portfolio window is active again; a click on a
 * call's ask, the roll button and Yes send the roll, which the server fills, and the sidecar goes
 * for good.
 * Each step waits up to 30 s of its own.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PositionRolloverSidecarTest {

    /**
     * A roll sent at a limit away from the market works at the server: the sidecar's close button
     * asks first, No keeps the sidecar, Yes closes it and the roll goes on working. It runs first,
     * the AAPL position being left as it is.
     */
    @Test
    public void closingTheSidecarWhileItsRollWorksAsks() throws Exception {
        final StyledButton roll = readyRoll();
        final PositionRolloverWindow sidecar = (PositionRolloverWindow) SwingUtilities.getWindowAncestor(roll);
        final RollOrderPanel panel = (RollOrderPanel) SwingUtilities.getAncestorOfClass(RollOrderPanel.class, roll);
        StandInLogin.onEdt(() -> {
            JFormattedTextField price = (JFormattedTextField) ComponentFactory.findDescendant(panel, SpreadSparseTable.class).getComponent(1);
            price.setText("500");
            return null;
        });
        rollAndConfirm(roll);
        final Order order = StandInLogin.onEdt(() -> RollOrderPanel.getComboModel(panel).getOrder());
        // typed with neither Enter nor Tab, the roll button takes it
        assertEquals("the roll went out at another price", 500, order.getLimitPrice(), 0);
        final JButton close = (JButton) waitFor(sidecar, NarrowButton.class, null, step());
        settle(sidecar);
        SwingUtilities.invokeLater(() -> close.doClick());
        final JButton no = dialogButton("No");
        assertNotNull("closing the sidecar with its roll working asked nothing", no);
        assertEquals(ChainTags.ROLL_CLOSE_CONFIRMATION.getText(), ((JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, no)).getMessage());
        SwingUtilities.invokeAndWait(() -> no.doClick());
        assertTrue("No closed the sidecar", StandInLogin.onEdt(() -> sidecar.isDisplayable()));
        settle(sidecar);
        SwingUtilities.invokeLater(() -> close.doClick());
        final JButton yes = dialogButton("Yes");
        assertNotNull("asked nothing the second time", yes);
        SwingUtilities.invokeAndWait(() -> yes.doClick());
        assertFalse("Yes kept the sidecar", StandInLogin.onEdt(() -> sidecar.isDisplayable()));
        assertTrue("the roll stopped working", AppContext.getInstance().getOrders().getAll().contains(order) && order.getState().isWorking());
    }

    @Test
    public void rollShowsTheSidecarBesideTheRowAndItsRollIsFilled() throws Exception {
        final StyledButton roll = readyRoll();
        final PositionRolloverWindow sidecar = (PositionRolloverWindow) SwingUtilities.getWindowAncestor(roll);
        final RolloverPortfolioWindow portfolio = (RolloverPortfolioWindow) sidecar.getOwner();
        rollAndConfirm(roll);
        // The server fills the combo: the account holds the roll (stock sold, call bought) as a combo position.
        double rolled = 0;
        long end = step();
        while (System.currentTimeMillis() < end && rolled != -100) {
            rolled = StandInLogin.onEdt(() -> {
                for (AccountPosition p : PortfolioType.IB.portfolio().getPositions()) {
                    if (p.getArticle() != null && p.getArticle().getSecType() == SecType.BAG
                            && p.getArticle().getDescription().startsWith("+1 AAPL STK / -1 AAPL ")) {
                        return p.getQuantity();
                    }
                }
                return 0.0;
            });
            Thread.sleep(100);
        }
        assertEquals("roll combo not filled", -100, rolled, 0);
        // The roll done, its panel hides the sidecar (marking it hidden; a focus change alone does not).
        end = step();
        while (!(StandInLogin.onEdt(() -> sidecar.isHidden() && !sidecar.isVisible())) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue("the filled roll did not close its sidecar", StandInLogin.onEdt(() -> sidecar.isHidden()));
        assertFalse("rollover sidecar still shown after the roll", sidecar.isVisible());
        // Activated again from another window, the portfolio window does not bring it back (its
        // watcher acts 100 ms after an activation).
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                new WindowEvent(portfolio, WindowEvent.WINDOW_ACTIVATED, AppContext.getMainFrame()));
        end = System.currentTimeMillis() + 3000;
        while (!StandInLogin.onEdt(() -> sidecar.isVisible()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse("the sidecar of the done roll shown again", sidecar.isVisible());
    }

    /**
     * Logs in, opens Trade > Position rollover, Rolls the AAPL row, shows its sidecar beside the row
     * and clicks a call's ask: the roll button, once the roll order is ready.
     */
    private static StyledButton readyRoll() throws Exception {
        System.setProperty("tradingserver.positions", "AAPL:100");
        StandInLogin.login();
        final Article aapl = StandInLogin.stock("AAPL");
        long end = step();
        while (System.currentTimeMillis() < end && !(AppContext.isControlCreated() && AppContext.getMainFrame().isVisible())) {
            Thread.sleep(100);
        }
        final JMenu trade = AppContext.getMainFrame().getJMenuBar().getMenu(3);
        // an earlier test's windows stay open: its portfolio window's focus events are not this sidecar's
        final List<Window> earlier = Arrays.asList(Window.getWindows());
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < trade.getItemCount(); i++) {
                if (trade.getItem(i) != null && ChainTags.POSITION_ROLLOVER.getText().equals(trade.getItem(i).getText())) {
                    trade.getItem(i).doClick();
                }
            }
        });
        final RolloverPortfolioWindow portfolio = (RolloverPortfolioWindow) find(RolloverPortfolioWindow.class, earlier, step());
        assertNotNull("no position rollover window", portfolio);
        SwingUtilities.invokeAndWait(() -> {
            RowHeaderTable<?> table = (RowHeaderTable<?>) portfolio.getSelectionProvider().getTable();
            table.setRowSelectionInterval(0, 0);
            PositionRolloverSidecarFactory.getInstance().openRollover(aapl, table);
        });
        final PositionRolloverWindow sidecar = (PositionRolloverWindow) find(PositionRolloverWindow.class, earlier, step());
        assertNotNull("no rollover sidecar", sidecar);
        // The sidecar, packed on opening, fades out first; then its watcher shows it when the
        // portfolio window is activated from another window. Read on the event thread: off it, the
        // sidecar can be seen half made (displayable, not yet visible) before its fade-out started.
        end = step();
        while (StandInLogin.onEdt(() -> sidecar.isVisible()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse("rollover sidecar not hidden after opening", sidecar.isVisible());
        // Hiding takes the sidecar's focus away natively; an activation posted before that focus
        // loss arrives is undone by it (the portfolio window is deactivated again), so wait for it.
        end = step();
        while (StandInLogin.onEdt(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow() == sidecar
                || KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow() == sidecar) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                new WindowEvent(portfolio, WindowEvent.WINDOW_ACTIVATED, AppContext.getMainFrame()));
        end = step();
        while (!StandInLogin.onEdt(() -> sidecar.isShowing() && sidecar.getWidth() >= 705) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue("rollover sidecar not shown", sidecar.isShowing());
        assertTrue("empty rollover sidecar", sidecar.getWidth() >= 705);
        final JTable chain = (JTable) waitFor(sidecar, JTable.class, "Strike", step());
        assertNotNull("no option chain", chain);
        SwingUtilities.invokeAndWait(() -> {
            int ask = 0;
            while (!"Ask".equals(chain.getColumnModel().getColumn(ask).getHeaderValue())) {
                ask++;
            }
            Rectangle cell = chain.getCellRect(0, ask, true);
            chain.dispatchEvent(new MouseEvent(chain, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
        });
        final StyledButton roll = (StyledButton) waitFor(sidecar, StyledButton.class, null, step());
        end = step();
        // The roll button acts only once it is enabled and its panel holds the ready roll order
        // (its label is active from the start, so it tells nothing).
        while (!StandInLogin.onEdt(() -> roll.isEnabled() && roll.getLabel().isActive()
                && ((RollOrderPanel) SwingUtilities.getAncestorOfClass(RollOrderPanel.class, roll)).isActive())
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return roll;
    }

    /** Presses the roll button and answers Yes to the roll confirmation. */
    private static void rollAndConfirm(final StyledButton roll) throws Exception {
        SwingUtilities.invokeLater(() -> {
            roll.dispatchEvent(new MouseEvent(roll, MouseEvent.MOUSE_ENTERED, System.currentTimeMillis(), 0, 2, 2, 0, false, 0));
            roll.dispatchEvent(new MouseEvent(roll, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1));
            roll.dispatchEvent(new MouseEvent(roll, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1));
        });
        final JButton yes = dialogButton("Yes");
        assertNotNull("no roll confirmation", yes);
        SwingUtilities.invokeAndWait(() -> yes.doClick());
    }

    /** The button of the text in a dialog that shows, waited for. */
    private static JButton dialogButton(String text) throws Exception {
        JButton found = null;
        long end = step();
        while (found == null && System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && found == null) {
                    found = (JButton) StandInLogin.onEdt(() -> search(w, JButton.class, text));
                }
            }
            Thread.sleep(100);
        }
        return found;
    }

    /**
     * Waits until the focus of the sidecar's closed dialog settled, as its watcher acts on it 100 ms
     * on: the sidecar is active again, or put away as the focus went to no window of it (a dialog
     * shown before goes with it), or the disposed dialog kept the focus (no loss of it follows).
     */
    private static void settle(final Window sidecar) throws Exception {
        long end = step();
        while (StandInLogin.onEdt(() -> {
            Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
            return sidecar.isVisible() && !sidecar.isActive() && (active == null || active.isDisplayable());
        }) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    private static long step() {
        return System.currentTimeMillis() + 30000;
    }

    private static Component waitFor(Container root, Class<?> type, String text, long end) throws Exception {
        while (System.currentTimeMillis() < end) {
            Component found = StandInLogin.onEdt(() -> search(root, type, text));
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static Component search(Container root, Class<?> type, String text) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (text == null
                    || (c instanceof JTable && ((JTable) c).getRowCount() > 0 && ((JTable) c).getColumnModel().getColumnCount() > 2
                            && text.equals(((JTable) c).getColumnModel().getColumn(2).getHeaderValue()))
                    || (c instanceof JButton && text.equals(((JButton) c).getText())))) {
                return c;
            }
            if (c instanceof Container) {
                Component inner = search((Container) c, type, text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** A window of the type that is open and not among the earlier ones, waited for. */
    private static Window find(Class<?> type, List<Window> earlier, long end) throws InterruptedException {
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isDisplayable() && !earlier.contains(w)) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }
}
