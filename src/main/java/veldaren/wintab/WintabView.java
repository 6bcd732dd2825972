package veldaren.wintab;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JPopupMenu;

import feature.font.FontType;

import jclient.Article;
import jclient.ClientPanel;

import veldaren.wintab.grid.WintabViewMode;

import trader.action.TabAction;
import trader.tab.TabPage;
import trader.tab.TabPanel;

/**
 * A tab that shows a wintab model: its view, how it is shown, what the tab allows, and what it
 * takes from its window group.
 */
public interface WintabView extends WintabEditor {

    WintabModel getModel();

    /** The component that takes the tab's font: its view. */
    default Component getFontTarget() {
        return getView();
    }

    FontType getFontType();

    void setViewMode(WintabViewMode mode);

    /** Called once the tab is ready to show its view. */
    void onTabableReady();

    String getTitle();

    String getSubtitle();

    Component getComponent();

    /** The user tried to move the tab to another frame. */
    void rejectMove(Component component);

    boolean isClosable();

    boolean isRenamable();

    boolean isEmbedded();

    boolean isFixed();

    boolean isLinkable();

    boolean isDuplicable();

    boolean canHandle(Article article);

    ClientPanel getClientPanel();

    TabPanel getPanel();

    JPopupMenu getPopupMenu();

    TabAction createAction(TabPage page, Runnable onOk);

    boolean isAcceptingDrops();

    /** Whether the tab takes the article selected in its group. */
    boolean accept(Article article);

    /** The window a selection in the group is brought to. */
    Window destinationWindow();
}
