package jtoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JFrame;

import org.junit.Test;

import jclient.AppContext;

/**
 * A read-only login: the main window has the view-only bar (File, Configure, Help), and the
 * toolbar under it offers neither the Trade menu nor the Tools menu, which that bar lacks.
 */
public class ReadOnlyToolbarTest {

    static {
        // read before the context is made; each test class has a JVM of its own
        System.setProperty("jutils.readonly", "true");
    }

    @Test
    public void toolbarOffersNoMenuThatTheViewOnlyBarLacks() {
        AppContext.getInstance().getFactories().getTabFrameFactory().mainWin();
        AppContext.getInstance().getFactories().getTabFrameFactory().showDesktop();
        assertEquals(3, ((JFrame) AppContext.getMainFrame()).getJMenuBar().getMenuCount());
        JtsToolbar toolbar = AppContext.getMainFrame().getToolbar();
        assertFalse(toolbar.findItem(JtsToolbar.LAUNCH_TRADING).isEnabled());
        assertFalse(toolbar.findItem(JtsToolbar.TRADING_TOOLS).isEnabled());
    }
}
