/*
 * Handles the answer for a contract whose request had to be fetched. Under the requester's lock,
 * it skips a panel that has been left. For dual-expiry content it sets the model expiry on a copy
 * of the request, then lets the panel adjust the request. It hands the result, with the shared
 * load state, to the controller's finishRequest.
 */
package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.SpreadAnalyzerUtils;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRequest;
import com.ib.jolt.ref.time.Expiry;

import feature.spreadanalyzer.SpreadAnalyzerContent;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.models.ResultListener;

/**
 * Receives the request that the scan service made for a contract the requester did not know,
 * fits it to the content as a known request is, and counts the contract as done.
 */
class RequeryHandler<TContent extends SpreadAnalyzerContent> implements ResultListener<SpreadAnalyzerRequest> {

    /**
     * All of these are passed unchanged to finishRequest. The flags, the set and the counter are
     * the objects the builder of this handler supplied, so changes made to them are seen there.
     */
    private final SpreadAnalyzerController services;
    private final SpreadChartPanel<?, ?, TContent> requester;
    private final TContent content;
    private final AtomicBoolean requeryFlag;
    private final Expiry expiry;
    private final AtomicBoolean requeryRequired;
    private final Set<SpreadAnalyzerRequest> requests;
    private final AtomicInteger requestsCount;

    RequeryHandler(SpreadAnalyzerController services, SpreadChartPanel<?, ?, TContent> requester, TContent content, AtomicBoolean requeryFlag,
            Expiry expiry, AtomicBoolean requeryRequired, Set<SpreadAnalyzerRequest> requests, AtomicInteger requestsCount) {
        this.services = services;
        this.requester = requester;
        this.content = content;
        this.requeryFlag = requeryFlag;
        this.expiry = expiry;
        this.requeryRequired = requeryRequired;
        this.requests = requests;
        this.requestsCount = requestsCount;
    }

    @Override
    public void execute(SpreadAnalyzerRequest request) {
        // Locking the requester serializes this with other code that locks the same panel. Because
        // the cancel check sits inside the lock, a left panel gets no finishRequest call from this
        // handler.
        synchronized (requester) {
            if (requester.isCancelled()) {
                return;
            }
            SpreadAnalyzerRequest sr = request;
            // The copy leaves the incoming request untouched while its model expiry is taken from
            // the dual-expiry content. A null request skips both this step and the adjustment, and
            // reaches finishRequest as null.
            if (sr != null && content instanceof SpreadAnalyzerDualExpiryContent) {
                sr = new SpreadAnalyzerRequest(request);
                sr.setModelExpiry(SpreadAnalyzerUtils.getDualExpiryValue((SpreadAnalyzerDualExpiryContent) content, request));
            }
            if (sr != null) {
                sr = requester.adjustRequest(sr, content, requeryFlag);
            }
            services.finishRequest(content, expiry, requester, requeryRequired, requeryFlag, requests, sr, requestsCount);
        }
    }
}
