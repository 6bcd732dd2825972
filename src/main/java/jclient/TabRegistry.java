package jclient;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

import trader.tab.TabPage;
import trader.tab.TabWrapperPanel;

/** Finds the tab window that shows a tab's content. */
public class TabRegistry {

    /** The tab window that holds the content component, or null while it is in none. */
    public TabPage findWindow(Object tabContent) {
        if (!(tabContent instanceof Component)) {
            return null;
        }
        Window window = SwingUtilities.getWindowAncestor((Component) tabContent);
        if (window == null && tabContent instanceof TabWrapperPanel) {
            // the wrapped content may show in a panel of its own rather than in the wrapper
            window = SwingUtilities.getWindowAncestor(((TabWrapperPanel) tabContent).getContent());
        }
        return window instanceof TabPage ? (TabPage) window : null;
    }
}
