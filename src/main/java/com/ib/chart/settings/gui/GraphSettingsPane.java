package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.IntradayChartPanel;

import jclient.Article;
import jclient.record.MarketDataUnit;

import ji18n.Language;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import trader.common.ValidationException;

/**
 * The main page of the settings of a chart whose contract can be chosen: the contract's symbol
 * above the settings of the chart page. Applied to a new chart window (or to one that shows its
 * settings live), the window shows the chart.
 */
class GraphSettingsPane extends ChartSettingsPane
{
    private final TickerEntry ticker;
    private final boolean createChart;
    private final boolean liveGraphVisualSettings;

    GraphSettingsPane( ChartSettingsDialog dialog, ChartWindow window, TwsChartSettings chartSettings, boolean createChart, boolean liveGraphVisualSettings)
    {
        super( dialog, window, null, chartSettings);
        this.ticker = new TickerEntry( this, mainContract( chartSettings));
        this.createChart = createChart;
        this.liveGraphVisualSettings = liveGraphVisualSettings;
    }

    GraphSettingsPane( ChartSettingsDialog dialog, IntradayChartPanel chart)
    {
        super( dialog, chart.getChartWindow(), chart, chart.getChartSettings());
        this.ticker = new TickerEntry( this, mainContract( chart.getChartSettings()));
        this.createChart = false;
        this.liveGraphVisualSettings = false;
    }

    @Override
    String getTitle()
    {
        return createChart ? Language.get( "New_chart") : super.getTitle();
    }

    @Override
    void buildComponents()
    {
        addRow( Language.get( "Symbol"), ticker);
        super.buildComponents();
    }

    @Override
    void checkInput() throws ValidationException
    {
        if (ticker.getContract() == null)
            throw new ValidationException( ticker.getSymbol().length() == 0 ? Language.get( "Enter_symbol")
                    : Language.get( "Unknown_symbol", ticker.getSymbol()));
        super.checkInput();
    }

    @Override
    void applySettings()
    {
        Article contract = ticker.getContract();
        if (contract != mainContract( getChartSettings()))
        {
            if (chart != null)
                ((IntradayChartPanel) chart).setContract( contract);
            else
            {
                TwsGraphSettings graph = new TwsGraphSettings( contract.getSymbol(), MarketDataUnit.VOLUME);
                graph.setContract( contract);
                getChartSettings().setMainGraph( graph);
            }
        }
        super.applySettings();
        if (createChart || liveGraphVisualSettings)
            window.showChart();
    }

    /** A new contract needs its data loaded, as a new period or bar size does. */
    @Override
    boolean needsRestart()
    {
        return ticker.getContract() != mainContract( getChartSettings()) || super.needsRestart();
    }

    private static Article mainContract( TwsChartSettings settings)
    {
        return settings.getMainGraph() == null ? null : settings.getMainGraph().getContract();
    }
}
