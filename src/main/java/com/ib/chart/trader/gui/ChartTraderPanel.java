package com.ib.chart.trader.gui;

import com.ib.chart.trader.ChartTraderContext;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import pelbetec.selection.SelectionSource;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionHub;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionProvider;

import belvalio.AbstractContent;
import belvalio.ISettingsAware;

import trader.common.activity.ActivityView;
import trader.common.activity.ActivityViewFactory;
import trader.common.activity.ViewType;
import trader.common.activity.ViewTypeProvider;

import obtator.jutils.thread.DelayedTimer;

/**
 * Trading panel associated with a chart. Hosts the activity view, if one is available.
 */
public class ChartTraderPanel extends JPanel implements SelectionSource, ViewTypeProvider {
    /** Root context object. */
    private final ChartTraderContext chartContext;
    /** Source of selection events. */
    private final SelectionHub selectionHub;
    /** Forwards selection events to the group link manager. */
    private final SelectionListener forwardListener = new SelectionForwarder(this);
    /** Activity views activated and deactivated together with this panel. */
    private final List<ISettingsAware> activityViews = new ArrayList<>();
    /** Processes selection events for the active item. */
    private final SelectionListener selectionListener = new SelectionHandler(this);
    /**
     * The last selection event accepted by the handler and read by the timer's runnable. It is
     * null until the first selection.
     */
    private SelectionChangeEvent selectedItem;
    /** Passes the selected item on after a short delay. */
    private final DelayedTimer refresher = DelayedTimer.create(10, new SelectedItemRunnable(this) );
    /**
     * Holds the activity view when the factory provides one. Its visibility follows the context's
     * trading-panel flag.
     */
    private final JPanel centerPanel = new JPanel(new BorderLayout());
    /** Whether the trading panel is shown. */
    private boolean visible;

    /**
     * The forwarder is registered only when group linking is enabled. The handler is always
     * registered, after it.
     */
    public ChartTraderPanel(final ChartTraderContext context, SelectionHub hub) {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS) );
        this.chartContext = context;
        this.selectionHub = hub;

        ActivityView scannerView = null;
        final ActivityViewFactory factory = chartContext.getActivityViewFactory();
        if ( factory.isAvailable() ) {
            scannerView = factory.createView(chartContext.getViewSettings(), chartContext.getTraderSettings().getDisplaySettings(), FontType.CHART);
            activityViews.add(scannerView);
        }
        final boolean scannerOnlyMode = chartContext.getActivityViewFactory().isAvailable();
        if (scannerOnlyMode) {
            if (scannerView != null) {
                centerPanel.add(scannerView, BorderLayout.CENTER);
            }
        }
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS) );
        add(centerPanel);
        // refresh reads chartContext, so it must come after the fields are assigned. It applies
        // the context's shown state to the center panel and to this panel.
        refresh();

        // Install the activity view selection hub, if applicable.
        chartContext.getActivityViewFactory().install(selectionHub);

        // Selections are forwarded to the link groups unless group linking is disabled.
        if (! chartContext.getChartModel().getChartSettings().isGroupLinkDisabled() ) {
            selectionHub.addListener(forwardListener);
        }
        selectionHub.addListener(selectionListener);
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        return selectionHub;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.CHART_TRADER;
    }

    /**
     * activityViews is empty when the factory was unavailable at construction.
     */
    public void activate() {
        AbstractContent.activateAll(activityViews);
    }

    public void deactivate() {
        AbstractContent.deactivateAll(activityViews);
    }

    /**
     * The forwarder is removed even when group linking kept it from being added.
     */
    public void dispose() {
        selectionHub.removeListener(forwardListener);
        selectionHub.removeListener(selectionListener);

        // Remove the activity view selection hub, if applicable.
        chartContext.getActivityViewFactory().uninstall(selectionHub);
    }
    
    /**
     * The order matters: updateButtonsVisibility stores the flag that updateVisibility then
     * applies.
     */
    public void refresh() {
        updateButtonsVisibility();
        updateVisibility();
    }
    
    /**
     * The stored flag is not changed, so the next refresh or updateVisibility can show the panel
     * again.
     */
    public void hidePanel() {
        setVisible(false);
    }

    /** Applies the stored visibility to this panel. */
    public void updateVisibility() {
        setVisible(visible);
    }

    /**
     * Reads the shown state from the context, records it for updateVisibility, and applies it to
     * the center panel only.
     */
    private void updateButtonsVisibility() {
        visible = chartContext.isTradingPanelShown();
        centerPanel.setVisible(visible);
    }

    /**
     * These static accessors let the listener and runnable classes in this package reach private
     * state.
     */
    static ChartTraderContext getChartContext(ChartTraderPanel panel) {
        return panel.chartContext;
    }

    /**
     * Returns the stored item so that callers can chain the call.
     */
    static SelectionChangeEvent setSelectedItem(ChartTraderPanel panel, SelectionChangeEvent item) {
        panel.selectedItem = item;
        return item;
    }

    static DelayedTimer getRefresher(ChartTraderPanel panel) {
        return panel.refresher;
    }

    static SelectionChangeEvent getSelectedItem(ChartTraderPanel panel) {
        return panel.selectedItem;
    }
}
