/*
 * Forwards the liquid-hours result for one underlying article to the NIA service's onLiquidHours.
 */
package nia;

import feature.lh.LiquidHours;
import feature.lh.LiquidHoursListener;

import jclient.Article;

import jutils.ChartUtils;

class LiquidHoursCallback implements LiquidHoursListener  {

    LiquidHoursCallback(NiaService niaService, Article stk) {
        service = niaService;
        underlying = stk;
    }
    public void onFailure() {
        // A failed query is logged and still reported to the service with null hours, so the
        // service is called in both cases.
        ChartUtils.log("NIA! Liquid hours query failed:" + underlying.getSymbol());
        service.onLiquidHours(underlying, null);
    }

    public void onHours(LiquidHours hours) {
        service.onLiquidHours(underlying, hours);
    }

    final NiaService service;
    final Article underlying;
}
