package feature.optionhedger.rollover;

import java.util.ArrayList;
import java.util.List;

import jclient.Article;

/**
 * Follows the combos built for a rollover table: the current one, and every one accepted so far.
 */
public class SensitivityObserver {
	private Article combo;
	private final List<Article> combos = new ArrayList<Article>();

	static void setCombo(SensitivityObserver observer, Article combo) {
		observer.combo = combo;
	}

	static Article getCombo(SensitivityObserver observer) {
		return observer.combo;
	}

	static List<Article> getCombos(SensitivityObserver observer) {
		return observer.combos;
	}
}
