package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRequest;

import feature.spreadanalyzer.SpreadAnalyzerContent;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.models.Callback;

import jclient.Article;

import jutils.ChartUtils;

/**
 * Receives the contracts of the content as it loads and has their quotes fetched, away from the
 * event thread (fetching waits for the contracts' details). The requests of the load are counted
 * and gathered later, per contract, so the set and counter the services give it stay unused here.
 */
class ContentResponseHandler<TContent extends SpreadAnalyzerContent> implements Callback<Set<Article>>, Runnable {

    private final SpreadAnalyzerController services;
    private final TContent content;
    private final SpreadChartPanel<?, ?, TContent> requester;
    private volatile Set<Article> contracts;

    ContentResponseHandler(SpreadAnalyzerController services, TContent content, SpreadChartPanel<?, ?, TContent> requester,
            Set<SpreadAnalyzerRequest> outcome, AtomicInteger pendingCount) {
        this.services = services;
        this.content = content;
        this.requester = requester;
    }

    @Override
    public void execute(Set<Article> value) {
        contracts = value;
        ChartUtils.runInBackground(this);
    }

    @Override
    public void run() {
        if (!requester.isCancelled()) {
            services.fetchQuotes(content, contracts, requester);
        }
    }
}
