/*
 * Relays a resolved EC hierarchy to the next callback after first merging its entries into a
 * shared context hierarchy, so callbacks chained this way build up every resolved level in one
 * place.
 */
package com.ib.chart.spreadanalyzer.business;

import jalrotor.models.ResultCallback;

import com.ib.chart.spreadanalyzer.EcHierarchy;

class ChainedEcCallback implements ResultCallback<EcHierarchy> {
    private final EcHierarchy context;
    private final ResultCallback<EcHierarchy> next;
    private final SpreadAnalyzerRiskNav analyzer;

    ChainedEcCallback(SpreadAnalyzerRiskNav analyzer, EcHierarchy context, ResultCallback<EcHierarchy> next) {
        this.analyzer = analyzer;
        this.context = context;
        this.next = next;
    }

    @Override
    public void execute(EcHierarchy inner) {
        // Merging happens before forwarding so the next callback already sees the inner entries in
        // the shared context.
        context.addAllFrom(inner);
        next.execute(inner);
    }

}
