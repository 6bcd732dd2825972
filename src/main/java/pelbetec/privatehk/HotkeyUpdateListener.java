package pelbetec.privatehk;

import jclient.AppContext;
import jclient.Article;

import trader.common.data.ArticleListener;

/**
 * Passes each received article, with the stored target context and label, to the owner's static
 * handler.
 */
class HotkeyUpdateListener implements
		ArticleListener {
	final SimulationMgr$63 owner;

	final AppContext                 target;
	final String                     label;

	HotkeyUpdateListener(SimulationMgr$63 owner,
			AppContext target, java.lang.String label) {
		this.owner = owner;
		this.target = target;
		this.label = label;
	}

	@Override
	public void onArticle(Article article) {
		SimulationMgr$63
				.handleArticle(this.owner, this.target, article,
						this.label);
	}
}
