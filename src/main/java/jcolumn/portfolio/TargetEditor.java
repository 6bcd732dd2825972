package jcolumn.portfolio;

import jclient.Article;

/**
 * The editor of a target: it shows the target of a row for editing.
 */
interface TargetEditor {

	/**
	 * @param article the contract of the edited row
	 * @param target the current target, or null
	 * @param showMenus whether the unit can be chosen
	 */
	void setTarget(Article article, TargetAmount target, boolean showMenus);
}
