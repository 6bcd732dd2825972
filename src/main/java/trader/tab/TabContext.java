package trader.tab;

import jclient.Article;

/** The tab that the user works in, as hotkeys and panels see it: its current contract. */
public interface TabContext {
	/** For places that have no tab. */
	TabContext NONE = new TabContext() {
		public Article currentArticle() {
			return Article.NONE;
		}
	};

	Article currentArticle();
}
