/*
 * Decides when a FOP's underlying article can be reported ready to the NIA service. If the article
 * is a future, its underlying is a future, or a nested underlying has a future underlying, it asks
 * the service's volatility resolver about that future. VolatilityCategoryCallback then reports
 * readiness later. Otherwise it calls onUnderlyingReady at once. On error it looks up the cached
 * article for its own contract and reports it only if that is a FOP with an underlying.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;

import app.dependency.ValueListener;

import jclient.AppContext;
import jclient.Article;

import jfix.SecType;

import jutils.ChartUtils;

class FopUnderlyingHandler implements ValueListener<ContractID, Article> {

    public FopUnderlyingHandler(NiaService niaService, ContractID conid) {
        service = niaService;
        contractId = conid;
    }

    public void onValue(ContractID key, Article a) {
        Article underlying = a;
        // The article itself is a future, so its own conid is resolved first.
        if( underlying.getSecType().isFuture() ) {
            // wait for next callback
            registerCallback(underlying, new ContractID(underlying.getConid()));
            return;
        }

        // For example, a FOP whose underlying type is a future resolves the underlying conid and
        // returns without reporting readiness yet.
        if( underlying.getUnderlyingSecType().isFuture() ) {
            // wait for next callback
            registerCallback(underlying, new ContractID(underlying.getUnderlyingConid()));
            return;
        }

        // For a nested underlying the check goes one level deeper, but the original article a, not
        // the nested one, is what gets reported.
        if (SecType.NESTED.equals(underlying.getUnderlyingSecType())) {
            underlying = underlying.getUnderlying();
            if (underlying != null) {
                if( underlying.getUnderlyingSecType().isFuture() ) {
                    // wait for next callback
                    registerCallback(a, new ContractID(underlying.getUnderlyingConid()));
                    return;
                }

                NiaService.onUnderlyingReady(service, a);
                return;
            } else {
                // Without the nested article, readiness is still reported, with only a logged
                // warning.
                ChartUtils.logFormat("NIA Warn! Missing fut ec for fop! %s ", a.getConid());
                NiaService.onUnderlyingReady(service, a);
                return;
            }
        }

        NiaService.onUnderlyingReady(service, a);
    }

    public void onError(ContractID key, String errorMessage) {
        // The key and message are not used; the article is looked up by this handler's own
        // contract id.
        Article underlying = AppContext.getInstance().getArticles().getByConid(contractId.getConid());
        if (underlying != null && SecType.FOP.equals(underlying.getSecType()) && underlying.getUnderlying() != null) {
            NiaService.onUnderlyingReady(service, underlying);
        }
    }

    private void registerCallback(Article fop, ContractID conid) {
        // The callback carries the original article, so readiness is reported for it once the
        // future's category is resolved.
        VolatilityCategoryCallback callback = new VolatilityCategoryCallback(service, fop);
        service.getVolatilityResolver().resolve(callback, conid);
    }

    private final ContractID contractId;
    final NiaService service;
}
