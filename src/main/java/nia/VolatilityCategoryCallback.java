/*
 * Reports an article as ready to the NIA service once the volatility resolver answers, either with
 * a category or with a resolved contract id; errors are only logged.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;

import ia.ref.VolatilityCategory;
import ia.ref.VolatilityCategoryListener;

import jclient.Article;

import jutils.ChartUtils;

class VolatilityCategoryCallback implements VolatilityCategoryListener  {

    public VolatilityCategoryCallback(NiaService niaService, Article image) {
        service = niaService;
        underlying = image;
    }

    @Override
    public void onCategory(VolatilityCategory result) {
        NiaService.onUnderlyingReady(service, underlying);
    }

    @Override
    public void onResolved(ContractID conId) {
        NiaService.onUnderlyingReady(service, underlying);
    }

    @Override
    public void onError(ContractID conId, String errorMessage) {
        // On error, onUnderlyingReady is not called for this article.
        ChartUtils.logFormat("NIA Warn! Can't recognize volatility category for %s: %s", conId, errorMessage);
    }

    final private Article underlying;
    final NiaService service;
}
