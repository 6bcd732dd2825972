package trader.common;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Article;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jfix.SecType;

import trader.common.data.ContractCallback;
import trader.common.data.SourcesCallback;

/**
 * Turns stored contract id and exchange pairs back into the client's contracts.
 */
public final class ContractResolver {

	private ContractResolver() {
	}

	/**
	 * Looks each pair up and hands the contracts found to the callback, in the order of the pairs.
	 * With strict set, one pair that is not found makes the whole answer empty; otherwise such pairs
	 * are left out.
	 */
	public static void resolve(ArConidExchangePair pairs, final boolean strict, SourcesCallback callback) {
		final List<Article> found = new ArrayList<Article>();
		final boolean[] missing = new boolean[1];
		if (pairs != null) {
			for (ConidExchangePair pair : pairs) {
				AppContext.getInstance().getContractService().requestContract(pair.getConid(), SecType.DEFAULT,
						new ContractCallback() {
							@Override
							public void onContractLoaded(Article contract) {
								found.add(contract);
							}

							@Override
							public void onMessage(String message) {
								missing[0] = true;
							}
						});
			}
		}
		if (strict && missing[0]) {
			found.clear();
		}
		callback.onSourcesLoaded(found.toArray(new Article[found.size()]));
	}
}
