package pelbetec.privatehk;

import jclient.ArticleListener;

/**
 * Listener registered on the resolved contract.
 */
class ContractResolverListener implements ArticleListener {

    final ContractResolver resolver;

    /**
     * Overrides no callbacks; it is the handle added to and later removed from the contract.
     */
    ContractResolverListener(final ContractResolver resolver) {
        this.resolver = resolver;
    }
}
