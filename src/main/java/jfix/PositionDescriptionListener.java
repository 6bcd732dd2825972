/*
 * Reacts to a futures group lookup for a contract by updating its description through the shared
 * description service, for Article contracts only. A non-null result updates the description as
 * is, no result first marks it for refresh, and an error is only logged.
 */
package jfix;

import feature.description.DescriptionRequest;
import feature.lh.FuturesGroupList;
import feature.lh.FuturesGroupListener;
import jclient.Article;
import jutils.ChartUtils;

/**
 * Listener that forwards the description of an article once the futures groups are known.
 */
final class PositionDescriptionListener implements FuturesGroupListener {
    final ContractFields contract;
    final DescriptionRequest description;

    PositionDescriptionListener(ContractFields contract, DescriptionRequest description) {
        this.contract = contract;
        this.description = description;
    }


    @Override
    public void onResult(FuturesGroupList futuresGroupList) {
        if (futuresGroupList != null && contract instanceof Article) {
            SecType.getContext().getServices().getDescriptions().update((Article)contract, description);
        }
    }

    @Override
    public void onError() {
        ChartUtils.err("error");
    }

    @Override
    public void onNoResult() {
        int _tkFrom = FieldMessage.guard;
        if (!(contract instanceof Article)) {
            return;
        }

        // The refresh flag is set before update so that this very update carries it.
        description.setRefresh(true);

        SecType.getContext().getServices().getDescriptions().update((Article) contract, description);
    }
}
