package trader.common;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Article;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import trader.common.data.AccountsLoadedListener;

/**
 * Loads the articles of a list of contract ids. The articles come from those the client knows;
 * a contract id it does not know yet is left out of the result.
 */
public final class ContractLoader {

	private ContractLoader() {
	}

	/**
	 * Hands the listener the articles found, in the order of the pairs; on the event thread when
	 * onEventThread is set, else at once.
	 */
	public static void load(ArConidExchangePair pairs, boolean onEventThread, final AccountsLoadedListener listener) {
		List<Article> found = new ArrayList<Article>();
		for (ConidExchangePair pair : pairs) {
			Article article = AppContext.getInstance().articles().find(pair.getConid());
			if (article != null) {
				found.add(article);
			}
		}
		final Article[] articles = found.toArray(new Article[found.size()]);
		if (onEventThread && !SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					listener.onAccountsLoaded(articles);
				}
			});
		} else {
			listener.onAccountsLoaded(articles);
		}
	}
}
