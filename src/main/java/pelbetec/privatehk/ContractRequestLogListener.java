/*
 * Writes the outcome of a contract request to the output of the RequestContractAction that made
 * it, prefixing either REJECTED with the reason or ACCEPTED with the article.
 */
package pelbetec.privatehk;

import jclient.Article;

import trader.common.data.ContractRequestListener;

/**
 * Logs whether a contract request was accepted or rejected.
 */
class ContractRequestLogListener implements ContractRequestListener {

    @Override
    public void onRejected(final String reason) {
        // The reason is appended as given, so a null reason shows as "null".
        this.owner.getOutput().write("REJECTED: " + reason);
    }

    @Override
    public void onAccepted(final Article article) {
        this.owner.getOutput().write("ACCEPTED: " + article);
    }
    final RequestContractAction owner;

    ContractRequestLogListener(final RequestContractAction owner) {
        this.owner = owner;
    }
}
