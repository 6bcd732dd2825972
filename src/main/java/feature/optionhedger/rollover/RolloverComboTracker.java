package feature.optionhedger.rollover;

import java.util.ArrayList;
import java.util.List;

import jclient.Article;

/**
 * Follows the combos built for a rollover table: the current one, and every one accepted so far.
 */
public class RolloverComboTracker {
	private Article combo;
	private final List<Article> combos = new ArrayList<Article>();

	static void setCombo(RolloverComboTracker observer, Article combo) {
		observer.combo = combo;
	}

	static Article getCombo(RolloverComboTracker observer) {
		return observer.combo;
	}

	static List<Article> getCombos(RolloverComboTracker observer) {
		return observer.combos;
	}
}
