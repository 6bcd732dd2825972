package jclient;

import elrelin.batch.BatchListener;
import java.util.ArrayList;
import java.util.List;
import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import trader.common.data.ContractCallback;

/**
 * Resolves a batch of contract id and exchange pairs: each is looked up as the contract service
 * looks up one, and once every pair has been answered the listener gets the contracts found
 * (null when none was).
 */
public class EcFetcher {
    public void fetch(ArConidExchangePair backendLookups, final BatchListener pairResolveCallback) {
        final int expected = backendLookups.size();
        final List<Article> found = new ArrayList<Article>();
        final int[] answered = new int[1];
        if (expected == 0) {
            pairResolveCallback.onBatchResponse(null);
            return;
        }
        for (ConidExchangePair pair : backendLookups) {
            AppContext.getInstance().getContractService().request(pair.getConid(), pair.getExchange(), new ContractCallback() {
                @Override
                public void onContract(Article contract) {
                    answer(contract);
                }

                @Override
                public void onMessage(String message) {
                    answer(null);
                }

                private void answer(Article contract) {
                    Article[] result;
                    synchronized (found) {
                        if (contract != null) {
                            found.add(contract);
                        }
                        if (++answered[0] < expected) {
                            return;
                        }
                        result = found.isEmpty() ? null : found.toArray(new Article[found.size()]);
                    }
                    pairResolveCallback.onBatchResponse(result);
                }
            });
        }
    }
}
