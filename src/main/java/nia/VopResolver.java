/*
 * Completes a VopContract from a security definition lookup. It walks the returned tickers and
 * resolves each one's article, with its liquid hours, into a future. The first ticker that yields
 * a future gives a new VopContract, which is stored in the service's contract store. Errors only
 * log, and a list with no future stores nothing.
 */
package nia;

import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.contract.VopContract;

import feature.lh.LiquidHours;

import jclient.AppContext;
import jclient.Article;
import jclient.SecDefListener;

import elrelin.SecDefResult;
import elrelin.Ticker;
import elrelin.TickerList;

import jutils.ChartUtils;

class VopResolver implements SecDefListener {

    public VopResolver(NiaService niaService, VopContract contract) {
        service = niaService;
        vop = contract;
    }

    @Override
    public void process(SecDefResult res) {
        resolveVops(res.getTickers());
    }

    @Override
    public void onError(String errMsg) {
        ChartUtils.error("NIA: Warn! Can't resolve ref.fut for vop " + vop.getConid() + "; " + errMsg);
    }

    private void resolveVops(TickerList tlist) {
        for (Ticker tk : tlist) {
            final Article a = AppContext.getInstance().getArticles().getByTicker(tk);
            LiquidHours lh = AppContext.getInstance().getMarketData().getLiquidHours().getHours(a);

            // A null result moves on to the next ticker, and the first non-null future ends the
            // loop after a single addVop.
            FutureContract fc = (FutureContract) NiaService.resolveFuture(service, a, lh);
            if (fc == null) {
                continue;
            }
            // The field is replaced, so the stored contract and any later use of vop refer to the
            // one built on the resolved future.
            vop = new VopContract(vop, fc);
            NiaService.getContractStore(service).addVop(vop);
            break;
        }
    }

    private VopContract vop;
    final NiaService service;
}
