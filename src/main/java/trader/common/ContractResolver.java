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
	 * Looks each pair up and hands the contracts found to the callback, in the order of the pairs,
	 * once every pair is answered (at once for the contracts the client knows, else when the server
	 * answers). With strict set, one pair that is not found makes the whole answer empty; otherwise
	 * such pairs are left out.
	 */
	public static void resolve(ArConidExchangePair pairs, final boolean strict, final SourcesCallback callback) {
		final int count = pairs == null ? 0 : pairs.size();
		final Article[] found = new Article[count];
		final int[] left = { count };
		final boolean[] missing = new boolean[1];
		if (count == 0) {
			callback.onSourcesLoaded(new Article[0]);
			return;
		}
		for (int i = 0; i < count; i++) {
			final int index = i;
			AppContext.getInstance().getContractService().requestContract(pairs.get(i).getConid(), SecType.DEFAULT,
					new ContractCallback() {
						@Override
						public void onContractLoaded(Article contract) {
							answered(contract);
						}

						@Override
						public void onMessage(String message) {
							answered(null);
						}

						private void answered(Article contract) {
							List<Article> all = new ArrayList<Article>();
							synchronized (found) {
								found[index] = contract;
								missing[0] |= contract == null;
								if (--left[0] > 0) {
									return;
								}
								for (Article a : found) {
									if (a != null && !(strict && missing[0])) {
										all.add(a);
									}
								}
							}
							callback.onSourcesLoaded(all.toArray(new Article[all.size()]));
						}
					});
		}
	}
}
