package com.ib.chart.trader.gui;

import com.ib.chart.charting.ChartModel;

import feature.font.FontType;

import java.util.List;

import javax.swing.JButton;

import pelbetec.selection.SelectionSource;
import pelbetec.selection.SelectionProvider;

import jutils.ChartUtils;

import trader.common.buttons.ButtonPanel;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/** Customizes {@link ButtonPanel} for the chart layout. */
public class ChartButtonPanel extends ButtonPanel implements SelectionSource {
    private final ChartModel chartModel;

    @Override
    protected FontType getFontType() {
        return FontType.CHART;
    }

    public ChartButtonPanel(final TraderConfig config, ButtonsMgr manager, ChartModel model) {
        super(config, manager);
        this.chartModel = model;
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        return chartModel.getSelectionProvider();
    }

    @Override
    protected boolean isEnabledForChart() {
        return chartModel.getChartSettings().isButtonPanelShown();
    }

    /** Overrides method in parent class in order to notify the chart model of a button panel state change */
    @Override
    protected void setButtonPanelShown(boolean v) {
        // The parent is updated first, then the chart settings. The listener is notified last, so
        // it sees the new value.
        super.setButtonPanelShown(v);
        chartModel.getChartSettings().setButtonPanelShown(v);
        chartModel.getChartListener().onShowButtonPanel();
    }

    @Override
    protected void onButtonsChanged() {
        super.onButtonsChanged();
        
        // Tooltips are cleared unless the configuration keeps them.
        if (chartModel.getConfig().showButtonTooltips() ) {
            return;
        }
        
        // Runs after the parent's update, so any tooltips that update sets are cleared too.
        for (JButton button : getButtons() ) {
                button.setToolTipText(null);
        }
    }

    /** Schedules an update of the add-alert button's enabled state. */
    public void scheduleAlertUpdate() {
        // The enabled state is computed when the runnable runs, not when it is scheduled.
        ChartUtils.runLater(new AlertButtonUpdater(this));
    }

    /**
     * These static accessors let AlertButtonUpdater read the button list and the model.
     */
    static List<JButton> getButtonsOf(ChartButtonPanel panel) {
        return panel.getButtons();
    }

    static ChartModel getChartModelOf(ChartButtonPanel panel) {
        return panel.chartModel;
    }
}
