package feature.search.local;

import javax.swing.Icon;

import feature.search.SearchAction;

/** A result of a search: its text, the part of it that matched, and what picking it does. */
public class ResultItem {

	private final ResultCategory category;
	private final String text;
	private final String matchText;
	private final Icon icon;
	private final SearchAction action;

	public ResultItem(ResultCategory category, String text, String matchText, SearchAction action) {
		this(category, text, matchText, null, action);
	}

	public ResultItem(ResultCategory category, String text, String matchText, Icon icon, SearchAction action) {
		this.category = category;
		this.text = text;
		this.matchText = matchText;
		this.icon = icon;
		this.action = action;
	}

	public ResultCategory getCategory() {
		return category;
	}

	public String getText() {
		return text;
	}

	public String getMatchText() {
		return matchText;
	}

	public Icon getIcon() {
		return icon;
	}

	public SearchAction getAction() {
		return action;
	}

	/** Whether a click picks the result; a result that is not enabled is picked from its context menu. */
	public boolean isEnabled() {
		return true;
	}

	@Override
	public String toString() {
		return text;
	}
}
