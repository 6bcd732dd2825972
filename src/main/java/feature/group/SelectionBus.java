package feature.group;

import jclient.Article;

import belvalio.WindowGroup;

import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionUtils;

/**
 * Hands a selection of a contract to the windows of the group it was made in: the group manager
 * passes each group entry on to the listeners of its group (quote details put in that group, say),
 * and the window group manager to its grouped frames (market depth), keeping the contract for the
 * windows that join the group later.
 */
public final class SelectionBus {

	private static final SelectionBus INSTANCE = new SelectionBus();

	private SelectionBus() {
	}

	public static SelectionBus getInstance() {
		return INSTANCE;
	}

	@SuppressWarnings("unchecked")
	public void post(SelectionChangeEvent event) {
		for (Object entry : event.getSelection()) {
			if (entry instanceof GroupEvent) {
				GroupEvent selection = (GroupEvent) entry;
				if (WindowGroup.isLinked(selection.getGroup()) && !Article.isEmpty(selection.getArticle())) {
					WindowGroupManager.getGroupAccountsOf(WindowGroupManager.getInstance()).put(selection.getGroup(), selection.getArticle());
					WindowGroupManager.getInstance().refreshSelection(SelectionUtils.createSelections(selection.getArticle(), null, selection.getOrder(), null, selection.getGroup())[0]);
				}
				GroupManager.getInstance().publish(selection);
			}
		}
	}
}
