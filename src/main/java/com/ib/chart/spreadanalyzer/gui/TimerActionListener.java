/*
 * Applies a delayed content once its timer fires. Stopping the timer first keeps a repeating timer
 * from applying the content again.
 */
package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Applies a content whose load was delayed, when its timer fires.
 */
class TimerActionListener<TContent extends SpreadAnalyzerContent> implements ActionListener {

    private final SpreadAnalyzerController services;
    private final SpreadChartPanel<?, ?, TContent> requester;
    private final Timer timer;
    private final TContent content;

    TimerActionListener(SpreadAnalyzerController services, SpreadChartPanel<?, ?, TContent> requester, Timer timer, TContent content) {
        this.services = services;
        this.requester = requester;
        this.timer = timer;
        this.content = content;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        timer.stop();
        // Cancellation is checked when the timer fires, not when it was started, so a panel left
        // during the delay gets nothing.
        if (!requester.isCancelled()) {
            services.applyContent(content, requester);
        }
    }
}
