package jclient.action.ui2menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.MainWindow;
import jclient.TradingPage;

import obtator.jclient.LoginView;
import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginContext;
import obtator.jconnection.ClientConnection;
import obtator.jconnection.RiskServices;
import obtator.jconnection.ServerAddress;

import org.junit.Test;

import trader.quotematrix.QuoteMatrixPage;
import trader.quotematrix.QuoteMatrixTable;
import trader.tab.TabPage;

/**
 * After a trading login the main window shows the trading menu bar, and an item of it opens its
 * dialog.
 */
public class MainWindowMenuTest {

    private static boolean loggedIn;

    /** Logs in, once for the tests of the class, against a script that answers the login, and waits for the main window. */
    private static synchronized void logIn() throws Exception {
        if (loggedIn) {
            return;
        }
        loggedIn = true;
        System.setProperty("settings.dir", Files.createTempDirectory("settings").toString());
        final ServerSocket server = new ServerSocket(0);
        Thread script = new Thread() {
            @Override
            public void run() {
                try {
                    Socket s = server.accept();
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
                    OutputStream out = s.getOutputStream();
                    for (String line; (line = in.readLine()) != null;) {
                        out.write((line.startsWith("CONNECT ") ? "OK token1\n" : line.equals("PING") ? "PONG\n" : "").getBytes("UTF-8"));
                        out.flush();
                    }
                } catch (Exception e) {
                    // the test fails on its own assertions
                }
            }
        };
        script.setDaemon(true);
        script.start();
        new ClientConnection(new RiskServices(new ScopedLoginContext(new ServerAddress("localhost", server.getLocalPort())), (LoginView) null, false))
                .startLogin(new LoginInfo("trader", "secret"));
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !(AppContext.isControlCreated() && AppContext.getMainFrame().isVisible())) {
            Thread.sleep(100);
        }
        assertTrue("no main window", AppContext.isControlCreated() && AppContext.getMainFrame().isVisible());
    }

    @Test
    public void tradingBarItemOpensItsDialog() throws Exception {
        logIn();
        long end = System.currentTimeMillis() + 20000;
        JMenuBar bar = AppContext.getMainFrame().getJMenuBar();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            titles.append(bar.getMenu(i).getText()).append(' ');
        }
        assertEquals("File Edit View Trade Account Tools Configure Help ", titles.toString());
        final JMenuItem versions = bar.getMenu(7).getItem(0);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                versions.doClick();
            }
        });
        JOptionPane shown = null;
        while (shown == null && System.currentTimeMillis() < end + 10000) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    shown = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
        }
        assertTrue("no dialog", shown != null);
        assertTrue(String.valueOf(shown.getMessage()).startsWith("Jolt version = 1.2.22; build time = "));
        SwingUtilities.getWindowAncestor(shown).dispose();
    }

    /** Edit > Add Row adds a row to the page of the tab window opened last, from the View menu, not to the one at menu creation. */
    @Test
    public void editAddRowAddsARowToTheCurrentPage() throws Exception {
        logIn();
        JMenuBar bar = AppContext.getMainFrame().getJMenuBar();
        final JMenuItem ordersTab = item(bar.getMenu(2), "Orders tab");
        final JMenuItem addRow = item(bar.getMenu(1), "Add Row");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ordersTab.doClick();
            }
        });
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
        JMenuBar bar = AppContext.getMainFrame().getJMenuBar();
        click(item(bar.getMenu(2), "Quote matrix"));
        TabPage window = null;
        long end = System.currentTimeMillis() + 30000;
        while (window == null || SwingUtilities.getAncestorOfClass(TabPage.class, AppContext.getInstance().getSelectionTracker().getFocusedComponent()) != window) {
            assertTrue("the quote matrix has no focus", System.currentTimeMillis() < end);
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                window = w instanceof TabPage && w.isDisplayable() && ((TabPage) w).hasTab(QuoteMatrixPage.class) ? (TabPage) w : window;
            }
        }
        try {
            QuoteMatrixTable table = window.getTab(QuoteMatrixPage.class).getTableHolder().getTarget();
            int rows = table.getRowCount();
            click(item(bar.getMenu(1), "Add Row"));
            assertEquals(rows + 1, table.getRowCount());
        } finally {
            window.dispose();
        }
    }

    /** View > Main Window brings the main window of the login forward and opens no other. */
    @Test
    public void viewMainWindowRoutesToTheOpenMainWindow() throws Exception {
        logIn();
        click(item(AppContext.getMainFrame().getJMenuBar().getMenu(2), "Main Window"));
        for (Window w : Window.getWindows()) {
            assertFalse("another main window opened", w instanceof MainWindow && w.isDisplayable());
        }
        assertTrue(AppContext.getMainFrame().isShowing());
    }

    private static void click(final JMenuItem item) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                item.doClick();
            }
        });
    }

    private static JMenuItem item(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no item " + text + " in " + menu.getText());
    }
}
