package feature.group;

import java.awt.Window;

import belvalio.WindowGroup;

import jclient.Article;

/**
 * Told when a window changes its group, and when a selection is made in the listener's group.
 * Each listener takes the calls it needs; the other calls pass it by.
 */
public interface GroupListener {

	/** The window the event comes from moved from one group to another. */
	default void groupChanged(GroupEvent source, WindowGroup oldGroup, WindowGroup newGroup) {
	}

	/** A selection was made in a window of the listener's group. */
	default void onGroupChanged(GroupEvent event) {
	}

	/** The group the listener belongs to; a listener of no group hears every selection. */
	default WindowGroup getWindowGroup() {
		return null;
	}

	/** Whether the listener takes the article selected in its group; every article by default. */
	default boolean accept(Article article) {
		return true;
	}

	/** The window that a selection in the group is brought to; none by default. */
	default Window destinationWindow() {
		return null;
	}
}
