/*
 * The hierarchy passed in is never read: only its arrival matters. The content and contracts kept
 * from construction go to createRequests.
 */
package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.EcHierarchy;

import feature.spreadanalyzer.SpreadAnalyzerContent;

import java.util.Set;

import jalrotor.models.ResultCallback;

import jclient.Article;

/**
 * Once the quotes and the contract hierarchy of the contracts are in, has a request made for each
 * contract.
 */
class QuoteResponseHandler<TContent extends SpreadAnalyzerContent> implements ResultCallback<EcHierarchy> {

    private final SpreadAnalyzerController services;
    private final SpreadChartPanel<?, ?, TContent> requester;
    private final TContent content;
    private final Set<Article> contracts;

    QuoteResponseHandler(SpreadAnalyzerController services, SpreadChartPanel<?, ?, TContent> requester, TContent content, Set<Article> contracts) {
        this.services = services;
        this.requester = requester;
        this.content = content;
        this.contracts = contracts;
    }

    @Override
    public void execute(EcHierarchy hierarchy) {
        // Once the requester is cancelled, the chain of fetches stops here and no requests are
        // made.
        if (!requester.isCancelled()) {
            services.createRequests(content, contracts, requester);
        }
    }
}
