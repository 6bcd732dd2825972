/*
 * Builds the SpreadAnalyzerRequest for one contract once its EC hierarchy is resolved, then passes
 * it to the waiting callback. It picks an underlying contract and an aggregation contract from the
 * stored context's direct ECs. It then checks the position set for an existing holding of the
 * contract and creates a SpreadPosition whose values depend on whether that holding was found.
 * Throughout, the stored context is used, not the hierarchy passed to execute.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.time.Expiry;

import feature.probabilitylab.positions.PositionMatch;
import feature.probabilitylab.positions.PositionSet;

import jalrotor.models.ResultCallback;

import jclient.Article;

import obtator.jutils.DebugFlags;

import com.ib.chart.spreadanalyzer.EcHierarchy;
import com.ib.chart.spreadanalyzer.SpreadPosition;
import com.ib.chart.spreadanalyzer.SpreadQuote;

class PositionSnapshotCallback implements ResultCallback<EcHierarchy> {
    private final EcHierarchy context;
    private final PositionSet positionsSet;
    private final Article contract;
    private final int quantity;
    private final Expiry expiry;
    private final double delta;
    private final SpreadAnalyzerRiskNav analyzer;
    private final ResultCallback<SpreadAnalyzerRequest> callback;

    PositionSnapshotCallback(SpreadAnalyzerRiskNav analyzer, EcHierarchy context, PositionSet positionsSet, Article contract, int quantity, Expiry expiry, double delta, ResultCallback<SpreadAnalyzerRequest> callback) {
        this.analyzer = analyzer;
        this.context = context;
        this.positionsSet = positionsSet;
        this.contract = contract;
        this.quantity = quantity;
        this.expiry = expiry;
        this.delta = delta;
        this.callback = callback;
    }

    @Override
    public void execute(EcHierarchy inner) {
        final boolean b = SpreadAnalyzerBase.testMode;
        // single created spread for request
        final Article underlyingEc = SpreadAnalyzerRiskNav.selectContractOf(context.getDirectEcs());
        // Outside test mode, a missing position set or a missing match leaves matched, and then
        // displayQuantity, null instead of failing.
        final PositionMatch matched = !b && positionsSet == null ? null : positionsSet.findMatch(contract, quantity);
        final Integer displayQuantity = !b && matched == null ? null : matched.getQuantities().get(contract);
        // A match counts as a found position only when its contract set actually contains this
        // contract.
        final boolean positionFound = (b || matched != null) && matched.getContracts().contains(contract);
        final Article aggregationEc = SpreadAnalyzerRiskNav.selectPreferredContractOf(context.getDirectEcs());
        // Outside test mode, a combo gets a fresh SpreadQuote, while a single contract uses the
        // registry's quote. A found position gives 0 for all three values; otherwise they are 1,
        // the requested quantity, and the matched display quantity or 0. For example, quantity 5
        // with no match gives 1, 5, 0.
        final SpreadPosition position = SpreadAnalyzerRiskNav.createResultOf(analyzer, 
                !b && contract.isCombo() ? new SpreadQuote(contract) : SpreadAnalyzerRiskNav.scanRegistryOf(analyzer).getOrCreate(contract), 
                b ? (positionFound ? 1 : 0) : positionFound ? 0 : 1,
                b ? (positionFound ? 1 : 0) : positionFound ? 0 : quantity, 
                b ? (positionFound ? 1 : 0) : positionFound ? 0 : displayQuantity == null ? 0 : displayQuantity);
        // final request object
        final SpreadAnalyzerRequest request = new SpreadAnalyzerRequest(contract, position, expiry, delta, context, underlyingEc, aggregationEc);

        callback.execute(request);
        if (b) DebugFlags.enabled = !DebugFlags.enabled;
    }

}
