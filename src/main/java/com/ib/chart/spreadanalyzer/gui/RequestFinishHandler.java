/*
 * Runs as a posted task, so the panel learns of the new contract map on the event thread. It then
 * collects one response per request. run sets a countdown to the number of requests. With no
 * requests it draws at once with the empty map; otherwise it starts applyColors with this object
 * as the listener. execute stores each response, and the call that brings the countdown to zero
 * posts the drawing of a snapshot back to the event thread.
 */
package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRequest;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;

import feature.spreadanalyzer.SpreadAnalyzerContent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import jalrotor.models.ResultListener;

import jclient.Article;

import jutils.ChartUtils;

/**
 * Ends a load on the event thread: tells the requester of the requests of its contracts, asks the
 * scans of each request, and has the requester draw the answers once all of them are in.
 */
class RequestFinishHandler<TContent extends SpreadAnalyzerContent> implements Runnable, ResultListener<SpreadAnalyzerResponse> {

    private final SpreadAnalyzerController services;
    private final SpreadChartPanel<?, ?, TContent> requester;
    private final TContent content;
    private final Map<Article, SpreadAnalyzerRequest> outcome;
    private final AtomicBoolean requeryRequired;
    private final Set<SpreadAnalyzerRequest> requests;
    /**
     * Written by execute, possibly from another thread, under this handler's lock.
     */
    private final Map<SpreadAnalyzerRequest, SpreadAnalyzerResponse> responses = new HashMap<SpreadAnalyzerRequest, SpreadAnalyzerResponse>();
    /**
     * Countdown of responses still due. It is set in run before applyColors is called, so no
     * execute reached through that call sees it unset.
     */
    private int remaining;

    RequestFinishHandler(SpreadAnalyzerController services, SpreadChartPanel<?, ?, TContent> requester, TContent content,
            Map<Article, SpreadAnalyzerRequest> outcome, AtomicBoolean requeryRequired, Set<SpreadAnalyzerRequest> requests,
            AtomicBoolean requeryFlag) {
        this.services = services;
        this.requester = requester;
        this.content = content;
        this.outcome = outcome;
        this.requeryRequired = requeryRequired;
        this.requests = requests;
    }

    @Override
    public void run() {
        if (requester.isCancelled()) {
            return;
        }
        requester.onContentChanged(content, outcome, requeryRequired);
        synchronized (this) {
            // With three requests, remaining starts at 3. The third execute brings it to 0 and
            // triggers the draw.
            remaining = requests.size();
        }
        if (requests.isEmpty()) {
            requester.populateSeries(content, responses);
        } else {
            services.applyColors(content, requests, requester, this);
        }
    }

    /** One request's answer; the last one has the requester draw them all. */
    @Override
    public void execute(SpreadAnalyzerResponse response) {
        final Map<SpreadAnalyzerRequest, SpreadAnalyzerResponse> all;
        synchronized (this) {
            // The key is a request rebuilt from the response. If two responses give equal keys,
            // only the later one is kept, but each still counts down.
            responses.put(new SpreadAnalyzerRequest(response), response);
            if (--remaining != 0) {
                return;
            }
            // The copy is taken inside the lock, so responses stored later do not change what the
            // posted task draws.
            all = new HashMap<SpreadAnalyzerRequest, SpreadAnalyzerResponse>(responses);
        }
        ChartUtils.runLater(new Runnable() {
            @Override
            public void run() {
                // The panel may be left between posting and running, so cancellation is checked
                // again here.
                if (!requester.isCancelled()) {
                    requester.populateSeries(content, all);
                }
            }
        });
    }
}
