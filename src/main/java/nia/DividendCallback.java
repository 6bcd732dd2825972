/*
 * Receives the article for one contract, records its dividend with the NIA service, and adds the
 * article to the service's contract dependencies if none is stored for that contract yet.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;

import app.dependency.ContractDependencies;

import jclient.Article;

import jutils.ChartUtils;

import trader.common.data.ArticleListener;

class DividendCallback implements ArticleListener {

    DividendCallback(NiaService niaService, ContractID contractID) {
        service = niaService;
        contractId = contractID;
    }

    public void onArticle(Article stk) {
        // A null article is ignored, so nothing is logged, no dividend is recorded and no
        // dependency is added.
        if (stk == null) {
            return;
        }

        ChartUtils.log("NIA: check dividend... " + contractId);
        NiaService.recordDividend(service,contractId, stk);
        final ContractDependencies cd = NiaService.getDependencies(service);
        // An existing dependency entry is kept, and only a missing one is filled with this
        // article.
        if (cd.get(contractId) == null) {
            cd.put(contractId, stk);
        }
    }

    final ContractID contractId;
    final NiaService service;
}
