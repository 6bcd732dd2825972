package jclient.action.ui2menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import obtator.jclient.LoginView;
import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginContext;
import obtator.jconnection.ClientConnection;
import obtator.jconnection.RiskServices;
import obtator.jconnection.ServerAddress;

import org.junit.Test;

/**
 * After a trading login the main window shows the trading menu bar, and an item of it opens its
 * dialog.
 */
public class MainWindowMenuTest {

    @Test
    public void tradingBarItemOpensItsDialog() throws Exception {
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
        server.close();
    }
}
