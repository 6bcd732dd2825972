/*
 * Waits up to 20 seconds for the main frame, clicks Basket in the menu bar's fourth menu on the
 * event thread, and polls the open frames for a showing TabPage with a BasketWindow tab. It then
 * checks that this page's strip is a MainWinBladeTabs holding one tab titled "Basket".
 */
package veldaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import jbasket.BasketWindow;

import jclient.AppContext;

import jfix.StandInLogin;

import org.junit.Test;

import trader.tab.TabPage;

import veldaren.plaf.blade.MainWinBladeTabs;

/**
 * Trade > Basket of the main window opens an empty basket in a page over the main window, whose
 * tab strip is the main window's (MainWinBladeTabs) and names the basket.
 */
public class OpenBasketActionTest {

    @Test
    public void basketOpensFromTheTradeMenuInAMainWindowPage() throws Exception {
        StandInLogin.login();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !(AppContext.isControlCreated() && AppContext.getMainFrame().isVisible())) {
            Thread.sleep(100);
        }
        JMenuBar bar = AppContext.getMainFrame().getJMenuBar();
        // The Trade menu is taken by its position, index 3, and its text is not checked.
        final JMenuItem basket = item(bar.getMenu(3), "Basket");
        assertNotNull("no Trade > Basket", basket);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                basket.doClick();
            }
        });
        TabPage page = null;
        // The deadline is 10 seconds past the first one, so the time left for this wait depends on
        // how fast the main frame appeared.
        while (page == null && System.currentTimeMillis() < end + 10000) {
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof TabPage && frame.isShowing() && ((TabPage) frame).hasTab(BasketWindow.class)) {
                    page = (TabPage) frame;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull("no basket page", page);
        assertTrue(page.getBladeHost().getBladeTabs() instanceof MainWinBladeTabs);
        // There is only one basket, so its title carries no number.
        assertEquals(1, page.getBladeHost().getBladeTabs().getModel().getTabCount());
        assertEquals("Basket", page.getBladeHost().getBladeTabs().getModel().getTitle(0));
    }

    /**
     * Returns the first entry with exactly this text, skipping null entries, or null when there is
     * none.
     */
    private static JMenuItem item(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                return menu.getItem(i);
            }
        }
        return null;
    }
}
