package feature.group;

import java.awt.Window;

import jclient.Article;

import belvalio.WindowGroup;

/**
 * A window that follows the selections made in its group.
 */
public interface WindowObserver {

    WindowGroup getObservedGroup();

    /** The window that shows the selection; selections made in it are not sent back to it. */
    Window destinationWindow();

    boolean accept(Article dataType);

    void onGroupChanged(GroupWindowSelection selection);
}
