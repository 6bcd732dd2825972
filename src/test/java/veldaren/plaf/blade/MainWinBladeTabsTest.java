/*
 * Builds a TabPage with a MainWinBladeTabs strip and adds two baskets, checking after each that
 * the strip's count, titles and selected index follow the page. It then calls closeTab on the
 * strip at the index of the tab that is not selected and expects that tab to become the page's
 * selected one.
 */
package veldaren.plaf.blade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.SwingUtilities;

import belvalio.BasketContent;
import belvalio.BladeTabsType;

import jbasket.BasketMode;
import jbasket.BasketWindow;

import jclient.AppContext;

import org.junit.Test;

import trader.tab.TabPage;

import veldaren.plaf.BladeHost;

/**
 * The main window's tab strip lists a title a tab of its page, numbered when there are several,
 * marks the page's selected tab, and a tab chosen on the strip becomes the page's selected one.
 */
public class MainWinBladeTabsTest {

    @Test
    public void stripFollowsThePageAndSelectsItsTabs() throws Exception {
        // Everything runs in one event-thread task; a failed assertion inside it comes back from
        // invokeAndWait wrapped in InvocationTargetException, which fails the test.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                TabPage page = new TabPage(AppContext.getInstance(), "Basket", "Basket");
                page.setTabsType(BladeTabsType.MAINWIN);
                MainWinBladeTabs strip = new MainWinBladeTabs(page);
                // The host with the strip is set before any tab is added, and the strip's model is
                // read right after each addTab.
                page.setBladeHost(new BladeHost(strip));
                BasketWindow first = new BasketWindow(new BasketContent(), BasketMode.defaultMode());
                BasketWindow second = new BasketWindow(new BasketContent(), BasketMode.defaultMode());
                page.addTab(first);
                assertEquals(1, strip.getModel().getTabCount());
                assertEquals("Basket", strip.getModel().getTitle(0));
                page.addTab(second);
                assertEquals(2, strip.getModel().getTabCount());
                assertEquals("Basket 2", strip.getModel().getTitle(1));
                // The strip's selected index must equal the position of the page's selected tab in
                // its tab list.
                assertEquals(page.getTabs().indexOf(page.getSelectedTab()), strip.getModel().getSelectedIndex());

                // other is 1 when first is selected and 0 otherwise, and index 0 is first while
                // index 1 is second.
                int other = page.getSelectedTab() == first ? 1 : 0;
                strip.closeTab(other);
                assertSame(other == 0 ? first : second, page.getSelectedTab());
                // The page is disposed only when every assertion has passed, since no finally
                // block covers it.
                page.dispose();
            }
        });
    }
}
