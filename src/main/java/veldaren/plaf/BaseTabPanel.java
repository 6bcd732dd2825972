package veldaren.plaf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import jclient.AppContext;

import veldaren.ThemedPopupMenu;

import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * A tab of a page that holds contents: it says which contents it takes and what the user may do
 * with it, and offers a popup menu (on the popup trigger) to open more contents in it.
 */
public abstract class BaseTabPanel extends JPanel {

    private final TabPage page;

    protected BaseTabPanel(TabPage page) {
        this.page = page;
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                showPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showPopup(e);
            }
        });
    }

    private void showPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            createPopupMenu().showPopup(e);
        }
    }

    public TabPage getTabPage() {
        return page;
    }

    /** Where the contents opened from this tab go: after the page's tabs. */
    public int getInsertIndex() {
        return page.getTabs().size();
    }

    protected AppContext getMainApp() {
        return AppContext.getInstance();
    }

    public abstract boolean canClose();

    public abstract boolean canDetach();

    public abstract boolean canRename();

    /** Whether the content may be put in this tab. */
    public abstract boolean accepts(TabContent content);

    protected abstract ThemedPopupMenu createPopupMenu();
}
