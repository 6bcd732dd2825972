package feature.group;

import jclient.Article;

/**
 * A selection made in a window group, as the views of the group receive it.
 */
public class GroupUpdate {

	private final GroupEvent m_event;

	public GroupUpdate(GroupEvent event) {
		m_event = event;
	}

	/** The contract selected, or null. */
	public Article getContract() {
		return m_event.getArticle();
	}
}
