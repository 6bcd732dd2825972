/*
 * Opens the main window through the tab frame factory and inspects its toolbar. One test compares
 * the ItemButton names with the non-hidden items of the trading toolbar setting. It then hides the
 * first item, applies a ToolbarEvent and checks the buttons again, and finally fires the
 * PAID_RESEARCH property change. The other test clicks the Trading Tools button on the event
 * thread. It then searches every window's component tree for the popup that button invoked, which
 * must contain each Tools menu item.
 */
package jtoolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.AppContext;
import jclient.MainFrame;
import jclient.action.ui2menu.ToolsMenu;

/**
 * The main-window toolbar: the trading main window shows its toolbar, a button for each item of
 * the trading toolbar setting that is not hidden, and drops the button of an item hidden later.
 */
public class MainToolbarTest {

    /**
     * Collects the item names of ItemButton children in component order, skipping components of
     * any other class, so the comparisons check order as well as membership.
     */
    private static List<String> buttonNames(JtsToolbar toolbar) {
        List<String> names = new ArrayList<String>();
        for (Component c : toolbar.getComponents()) {
            if (c instanceof ItemButton) {
                names.add(((ItemButton) c).getItem().getName());
            }
        }
        return names;
    }

    @Test
    public void tradingMainWindowShowsItsToolbarItems() {
        AppContext.getInstance().getFactories().getTabFrameFactory().mainWin();
        AppContext.getInstance().getFactories().getTabFrameFactory().showDesktop();
        MainFrame frame = AppContext.getMainFrame();
        JtsToolbar toolbar = frame.getToolbar();
        // The toolbar must actually sit inside the frame's content pane, not merely be returned by
        // getToolbar.
        assertTrue(SwingUtilities.isDescendingFrom(toolbar, ((JFrame) frame).getContentPane()));

        List<String> expected = new ArrayList<String>();
        for (ToolbarItem item : AppContext.getInstance().getSettings().getTradingToolbar().getItems()) {
            if (!item.isHidden()) {
                expected.add(item.getName());
            }
        }
        // Requiring two visible items keeps the comparison below from passing on an empty or
        // one-button toolbar.
        assertTrue(expected.size() >= 2);
        assertEquals(expected, buttonNames(toolbar));

        // Item 0 is taken from the full list, hidden or not; if it was already hidden, the remove
        // below drops nothing and the expected list is unchanged.
        ToolbarItem first = AppContext.getInstance().getSettings().getTradingToolbar().getItems().get(0);
        first.setHidden(true);
        try {
            toolbar.applyChange(new ToolbarEvent());
            expected.remove(first.getName());
            assertEquals(expected, buttonNames(toolbar));
        } finally {
            // Restores the item even when the assertion fails, since the settings object outlives
            // this test.
            first.setHidden(false);
        }

        // The main toolbar listens for research-news entitlement: the news item gets its action.
        AppContext.getInstance().getPropertySupport().firePropertyChange("PAID_RESEARCH", null, Boolean.TRUE);
        try {
            // An empty invokeAndWait returns only after event-thread tasks queued before it have
            // run, such as any the property change scheduled, so researchNewsItem is read after
            // them.
            SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        assertTrue(JtsToolbar.researchNewsItem.getAction() != null);
    }

    /** The popup menu that shows for the invoker in one of the windows, or null. */
    private static JPopupMenu popupOf(Component invoker) {
        // Searching every window finds the popup whether it sits in the frame's own tree or in a
        // separate window.
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            JPopupMenu found = popupIn(w, invoker);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JPopupMenu popupIn(Component c, Component invoker) {
        // Only a showing popup whose invoker is this exact component counts, so hidden popups, or
        // those of other invokers, are passed over.
        if (c instanceof JPopupMenu && c.isShowing() && ((JPopupMenu) c).getInvoker() == invoker) {
            return (JPopupMenu) c;
        }
        if (c instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) c).getComponents()) {
                JPopupMenu found = popupIn(child, invoker);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pressing the Trading Tools button pops the main window's Tools menu up under it. */
    @Test
    public void tradingToolsButtonPopsUpTheToolsMenu() throws Exception {
        AppContext.getInstance().getFactories().getTabFrameFactory().mainWin();
        AppContext.getInstance().getFactories().getTabFrameFactory().showDesktop();
        final JtsToolbar toolbar = AppContext.getMainFrame().getToolbar();
        final ItemButton[] button = new ItemButton[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The click runs on the event thread, and the popup is looked up only after
                // invokeAndWait has returned.
                button[0] = (ItemButton) toolbar.findItem(JtsToolbar.TRADING_TOOLS);
                button[0].doClick();
            }
        });
        JPopupMenu popup = popupOf(button[0]);
        assertTrue(popup != null);
        List<String> shown = new ArrayList<String>();
        for (Component c : popup.getComponents()) {
            if (c instanceof JMenuItem) {
                shown.add(((JMenuItem) c).getText());
            }
        }
        List<String> expected = new ArrayList<String>();
        for (Action a : new ToolsMenu().getItems()) {
            if (a != null) {
                expected.add((String) a.getValue(Action.NAME));
            }
        }
        // containsAll lets the popup hold extra entries; the non-empty check keeps an empty Tools
        // item list from passing trivially.
        assertTrue(shown.containsAll(expected) && !expected.isEmpty());
        // Hiding the popup leaves no showing popup behind for later searches.
        popup.setVisible(false);
    }
}
