package feature.mdbuttons;

import jclient.Article;

/** Something shown for an article that leads to a named page: the article and the page's name. */
interface ContextProvider {
	Article getContext();

	String getTargetName();
}
