package com.ib.chart.spreadanalyzer.business;

import jalrotor.models.Workspace2;

import com.ib.chart.spreadanalyzer.EcHierarchy;

/**
 * Merges each resolved inner hierarchy into the outer context before delegating.
 */
class ChainedEcCallback implements Workspace2<EcHierarchy> {
    private final EcHierarchy context;
    private final Workspace2<EcHierarchy> next;
    private final SpreadAnalyzerRiskNav analyzer;

    ChainedEcCallback(SpreadAnalyzerRiskNav analyzer, EcHierarchy context, Workspace2<EcHierarchy> next) {
        this.analyzer = analyzer;
        this.context = context;
        this.next = next;
    }

    @Override
    public void execute(EcHierarchy inner) {
        // The merge must come first so that next can read the merged entries from the outer
        // context; next itself receives only inner.
        context.addAllFrom(inner);
        next.execute(inner);
    }

}
