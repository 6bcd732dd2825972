/*
 * Holds one chart, which the subclass builds and which is rebuilt when the window group changes.
 * build asks SpreadAnalyzerController for the group's context and stacks the chart's controls over
 * the chart. Content, settings, refresh, font and destroy calls are passed on to the chart.
 * Observers of the Expiry property are told when new content has a different expiry from the old.
 */
package com.ib.chart.spreadanalyzer.gui;

import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

import feature.event.PayloadEvent;
import feature.event.PayloadEventListener;
import feature.spreadanalyzer.SpreadAnalyzerContent;
import feature.spreadanalyzer.gui.ISpreadAnalyzerBridge;
import feature.spreadanalyzer.gui.SpreadAnalyzerView;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;

import jutils.ChartUtils;
import jutils.PropertyObservable;
import jutils.PropertyObserver;

/**
 * The view of an analyzer window: its chart, with the chart's controls laid over it. The chart
 * belongs to the chart context of the view's window group; a new group gets a new chart. The
 * events that reach the view go to the listener its presenter set on it.
 */
abstract class ChartView<TContent extends SpreadAnalyzerContent> extends JPanel implements SpreadAnalyzerView<TContent> {

    private static final long serialVersionUID = 1L;

    /**
     * Replaced on each build, and every delegating method reads it; after construction it is never
     * null.
     */
    private SpreadChartPanel<?, ?, TContent> chart;
    private WindowGroup windowGroup;
    /**
     * Starts null; PropertyObservable.add returns the holder to keep, so the field is reassigned
     * from its result.
     */
    private PropertyObservable<ISpreadAnalyzerBridge.ObservableProperty, TContent> observers;

    ChartView(TContent content, WindowGroup windowGroup) {
        super(new BorderLayout());
        this.windowGroup = windowGroup;
        // build calls the abstract createChart while this constructor runs, before a subclass's
        // own fields are set, so createChart must not rely on them.
        build(content);
    }

    /** The chart of the content in the context. */
    abstract SpreadChartPanel<?, ?, TContent> createChart(TContent content, ChartContext context);

    private void build(TContent content) {
        // The context depends on the current windowGroup, which is why setWindowGroup assigns the
        // field before calling build.
        chart = createChart(content, SpreadAnalyzerController.forWindowGroup(windowGroup));
        JPanel stack = new JPanel();
        stack.setLayout(new OverlayLayout(stack));
        Container controls = chart.getPanel();
        if (controls instanceof JComponent) {
            ((JComponent) controls).setAlignmentX(0f);
            ((JComponent) controls).setAlignmentY(0f);
            // The controls are added first, and Swing paints lower indices on top, so they are
            // drawn above the chart; alignment 0,0 pins both to the top left of the overlay.
            stack.add(controls);
        }
        chart.setAlignmentX(0f);
        chart.setAlignmentY(0f);
        stack.add(chart);
        add(stack, BorderLayout.CENTER);
        // Needed when build runs again after removeAll on a panel that is already shown.
        revalidate();
    }

    @Override
    public void setContent(TContent content) {
        // The old content is read before setContent replaces it; a null old content counts as a
        // null expiry, so the first content with an expiry fires Expiry, while content with the
        // same expiry fires nothing.
        TContent old = chart.getCurrent();
        chart.setContent(content);
        if (!ChartUtils.areEqual(old == null ? null : chart.getExpiry(old), chart.getExpiry(content))) {
            PropertyObservable.fire(observers, ISpreadAnalyzerBridge.ObservableProperty.Expiry, content);
        }
    }

    @Override
    public TContent getContent() {
        return chart.getCurrent();
    }

    /** New chart settings: what the chart shows is dropped. */
    @Override
    public void setChartSettings(ChartSettings chartSettings) {
        chart.clear();
    }

    @Override
    public void refresh() {
        chart.scheduleRefresh();
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public Container getContainer() {
        return this;
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        // The superclass constructor can call setFont while installing its defaults, before chart
        // is assigned.
        if (chart != null) {
            chart.applyFont(font);
        }
    }

    /** Moves the chart to the context of the group, keeping its content. */
    @Override
    public void setWindowGroup(WindowGroup group) {
        // The same group keeps the existing chart and its context.
        if (ChartUtils.areEqual(windowGroup, group)) {
            return;
        }
        // The content is taken before destroy so the rebuilt chart in the new group's context
        // starts from it.
        TContent content = chart.getCurrent();
        chart.destroy();
        removeAll();
        windowGroup = group;
        build(content);
    }

    @Override
    public void addObserver(ISpreadAnalyzerBridge.ObservableProperty property, PropertyObserver<TContent> observer) {
        observers = PropertyObservable.add(observers, property, observer);
    }

    @Override
    public void removeObserver(ISpreadAnalyzerBridge.ObservableProperty property, PropertyObserver<TContent> observer) {
        PropertyObservable.remove(observers, property, observer);
    }

    @Override
    public void handlePayloadEvent(PayloadEvent event) {
        // The presenter's listener is stored as a client property keyed by the
        // PayloadEventListener class; with none set, instanceof fails and the event is dropped.
        Object listener = getClientProperty(PayloadEventListener.class);
        if (listener instanceof PayloadEventListener) {
            ((PayloadEventListener) listener).handlePayloadEvent(event);
        }
    }

    @Override
    public void destroy() {
        chart.destroy();
    }
}
