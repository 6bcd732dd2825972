package jclient.action.ui2menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Article;
import jclient.MainWindow;
import jclient.TradingPage;

import jfix.StandInLogin;

import org.junit.Test;

import trader.order.TicketCallback;
import trader.permticket.ClassicOrderTicket;
import trader.permticket.PersistentOrderTicket;
import trader.permticket.PersistentOrderTicketManager;
import trader.quotematrix.QuoteMatrixPage;
import trader.quotematrix.QuoteMatrixTable;
import trader.tab.TabPage;
import trader.tab.TabPlacement;

/**
 * After a trading login the main window shows the trading menu bar, and an item of it opens its
 * dialog.
 */
public class MainWindowMenuTest {

    /**
     * Guards logIn. The flag is set before the login runs, so any later call returns without
     * logging in again, whatever the first attempt's result.
     */
    private static boolean loggedIn;

    /** Logs in, once for the tests of the class, to the stand-in server, and waits for the main window. */
    private static synchronized void logIn() throws Exception {
        if (loggedIn) {
            return;
        }
        loggedIn = true;
        StandInLogin.login();
        // Waits up to 20 seconds for the control to be created and the main frame to be visible;
        // the assert below reports if they never are.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !(AppContext.isControlCreated() && AppContext.getMainFrame().isVisible())) {
            Thread.sleep(100);
        }
        assertTrue("no main window", AppContext.isControlCreated() && AppContext.getMainFrame().isVisible());
    }

    @Test
    public void tradingBarItemOpensItsDialog() throws Exception {
        logIn();
        // Taken here, this deadline also bounds the dialog search below, which runs until 10
        // seconds past it.
        long end = System.currentTimeMillis() + 20000;
        JMenuBar bar = AppContext.getMainFrame().getJMenuBar();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            titles.append(bar.getMenu(i).getText()).append(' ');
        }
        // Fixes the bar's order: index 1 is Edit, 2 is View and 7 is Help, the indices the tests
        // use.
        assertEquals("File Edit View Trade Account Tools Configure Help ", titles.toString());
        final JMenuItem versions = bar.getMenu(7).getItem(0);
        // invokeLater, not invokeAndWait: if the item shows a modal dialog, doClick does not
        // return until the dialog closes, so waiting for it here would block the search that finds
        // the dialog.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                versions.doClick();
            }
        });
        JOptionPane shown = null;
        while (shown == null && System.currentTimeMillis() < end + 10000) {
            Thread.sleep(100);
            // A showing dialog whose content pane holds a JOptionPane as its first component is
            // taken as the one the item opened.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    shown = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
        }
        assertTrue("no dialog", shown != null);
        assertTrue(String.valueOf(shown.getMessage()).startsWith("Jolt version = 1.2.22; build time = "));
        // Closes the dialog so it is off the screen for later tests.
        SwingUtilities.getWindowAncestor(shown).dispose();
    }

    /** Edit > Add Row adds a row to the page of the tab window opened last, from the View menu, not to the one at menu creation. */
    @Test
    public void editAddRowAddsARowToTheCurrentPage() throws Exception {
        logIn();
        JMenuBar bar = AppContext.getMainFrame().getJMenuBar();
        final JMenuItem ordersTab = item(bar.getMenu(2), "Orders tab");
        final JMenuItem addRow = item(bar.getMenu(1), "Add Row");
        // invokeAndWait makes the tab switch finish before the active page is read.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ordersTab.doClick();
            }
        });
        // The page is read after Orders tab is clicked, so Add Row must act on this page, not on
        // one fixed when the menu was built.
        TradingPage page = AppContext.getInstance().getTabManager().getActivePage();
        int rows = page.getRowCount();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                addRow.doClick();
            }
        });
        assertEquals(rows + 1, page.getRowCount());
    }

    /** Edit > Add Row adds a row to the quote matrix that View > Quote matrix opened and the user is in (its window has the focus). */
    @Test
    public void editAddRowAddsARowToTheQuoteMatrixTheUserIsIn() throws Exception {
        logIn();
        TabPage window = openQuoteMatrix();
        try {
            // The row count is taken before Add Row. The click returns only after the action has
            // run, so the new row must be there at once.
            QuoteMatrixTable table = window.getTab(QuoteMatrixPage.class).getTableHolder().getTarget();
            int rows = table.getRowCount();
            click(item(AppContext.getMainFrame().getJMenuBar().getMenu(1), "Add Row"));
            assertEquals(rows + 1, table.getRowCount());
        } finally {
            window.dispose();
        }
    }

    /** Edit > Create Order opens the ticket, open on AAPL, on the contract of the quote matrix row selected. */
    @Test
    public void editCreateOrderOpensTheTicketOnTheSelectedRowsContract() throws Exception {
        logIn();
        final Article aapl = StandInLogin.stock("AAPL");
        // A ticket is already showing AAPL when Create Order is clicked.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                PersistentOrderTicketManager.getInstance().openFor(aapl, null, TicketCallback.NONE, TabPlacement.DEFAULT);
            }
        });
        TabPage window = openQuoteMatrix();
        try {
            QuoteMatrixTable table = window.getTab(QuoteMatrixPage.class).getTableHolder().getTarget();
            Article goog = StandInLogin.stock("GOOG");
            select(table, goog);
            click(item(AppContext.getMainFrame().getJMenuBar().getMenu(1), "Create Order"));
            Article traded = null;
            long end = System.currentTimeMillis() + 10000;
            // Polls every 100 ms for up to 10 seconds. Each pass takes the article of the last
            // displayable ticket window found, and assertSame then demands the very GOOG instance.
            while (traded != goog && System.currentTimeMillis() < end) {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    if (w instanceof TabPage && w.isDisplayable() && ((TabPage) w).hasTab(ClassicOrderTicket.class)) {
                        traded = ((PersistentOrderTicket) ((TabPage) w).getTab(ClassicOrderTicket.class).getModel()).getState().getArticle();
                    }
                }
            }
            assertSame(goog, traded);
        } finally {
            window.dispose();
        }
    }

    /** Edit > Cut takes the selected quote matrix row away, and Edit > Paste adds its contract back at the end. */
    @Test
    public void editCutAndPasteMoveAQuoteMatrixRow() throws Exception {
        logIn();
        TabPage window = openQuoteMatrix();
        try {
            QuoteMatrixTable table = window.getTab(QuoteMatrixPage.class).getTableHolder().getTarget();
            select(table, StandInLogin.stock("NVDA"));
            // Counted after select added NVDA as the last row, so Cut removes that row and the
            // count drops by one at once.
            int rows = table.getRowCount();
            JMenu edit = AppContext.getMainFrame().getJMenuBar().getMenu(1);
            click(item(edit, "Cut"));
            assertEquals(rows - 1, table.getRowCount());
            click(item(edit, "Paste"));
            long end = System.currentTimeMillis() + 10000;
            // Paste may finish later, so the count is polled back up to its earlier value before
            // the last row, index rows - 1, is checked for NVDA.
            while (table.getRowCount() < rows && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            assertEquals("NVDA", table.getValueAt(rows - 1, 0));
        } finally {
            window.dispose();
        }
    }

    /** Opens View > Quote matrix and waits until its window has the focus. */
    private static TabPage openQuoteMatrix() throws Exception {
        click(item(AppContext.getMainFrame().getJMenuBar().getMenu(2), "Quote matrix"));
        TabPage window = null;
        long end = System.currentTimeMillis() + 30000;
        // Loops until a displayable tab window with a quote matrix page is found and the focused
        // component lies inside it; after 30 seconds the assert fails the test.
        while (window == null || SwingUtilities.getAncestorOfClass(TabPage.class, AppContext.getInstance().getSelectionTracker().getFocusedComponent()) != window) {
            assertTrue("the quote matrix has no focus", System.currentTimeMillis() < end);
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                // When w does not match, the window found so far is kept, so among several
                // matching windows the last in getWindows order is taken.
                window = w instanceof TabPage && w.isDisplayable() && ((TabPage) w).hasTab(QuoteMatrixPage.class) ? (TabPage) w : window;
            }
        }
        return window;
    }

    /** Adds the contract as the table's last row and selects that row. */
    private static void select(final QuoteMatrixTable table, final Article contract) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Adding and selecting run in one event-thread task, so the selected index is the
                // row just added and no other event can change the count in between.
                table.addEntry(contract);
                table.setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
            }
        });
    }

    /** View > Main Window brings the main window of the login forward and opens no other. */
    @Test
    public void viewMainWindowRoutesToTheOpenMainWindow() throws Exception {
        logIn();
        // click returns after the action has run, so the windows can be checked right away.
        click(item(AppContext.getMainFrame().getJMenuBar().getMenu(2), "Main Window"));
        for (Window w : Window.getWindows()) {
            assertFalse("another main window opened", w instanceof MainWindow && w.isDisplayable());
        }
        assertTrue(AppContext.getMainFrame().isShowing());
    }

    /**
     * Runs doClick on the event thread and returns only after the item's action has finished; an
     * exception thrown by the action comes back wrapped in InvocationTargetException.
     */
    private static void click(final JMenuItem item) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                item.doClick();
            }
        });
    }

    private static JMenuItem item(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            // JMenu.getItem gives null for a separator, hence the null check before comparing
            // text.
            if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                return menu.getItem(i);
            }
        }
        // Fails the test, naming the missing item and the menu.
        throw new AssertionError("no item " + text + " in " + menu.getText());
    }
}
