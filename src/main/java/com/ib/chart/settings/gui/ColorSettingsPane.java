package com.ib.chart.settings.gui;

import java.awt.GridLayout;
import java.awt.Window;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.ib.chart.gui.ConfigurableChartPanel;

import jclient.Article;
import jclient.ColorSetting;

import ji18n.Language;

import belvalio.chart.GraphKey;

import trader.common.ValidationException;

/**
 * The colours page: a swatch for the graph of each contract of the chart. Colours chosen go to
 * the graphs when the page is applied.
 */
class ColorSettingsPane extends SettingsPane
{
    private final ConfigurableChartPanel chart;
    private final boolean forMarkers;
    private final JPanel rows = new JPanel( new GridLayout( 0, 1, 0, 4));
    private final Map<Article, ColorSwatchPanel> swatches = new LinkedHashMap<Article, ColorSwatchPanel>();
    private final Map<Article, ColorSetting> chosen = new LinkedHashMap<Article, ColorSetting>();

    ColorSettingsPane( ChartSettingsDialog dialog, ConfigurableChartPanel chart, boolean forMarkers)
    {
        super( dialog);
        this.chart = chart;
        this.forMarkers = forMarkers;
        getPanel().add( rows, java.awt.BorderLayout.NORTH);
    }

    @Override
    String getTitle()
    {
        return Language.get( "Colors");
    }

    /** Shows a swatch of the colour of each of the chart's contracts. */
    @Override
    void refresh()
    {
        rows.removeAll();
        swatches.clear();
        chosen.clear();
        for (Article contract : chart.getContracts())
        {
            ColorSwatchPanel swatch = new ColorSwatchPanel( dialog, contract.getSymbol(), contract, forMarkers);
            swatch.showColor( chart.getColor( contract, forMarkers).getColor());
            swatches.put( contract, swatch);
            rows.add( swatch);
        }
        rows.revalidate();
    }

    @Override
    void checkInput() throws ValidationException
    {
    }

    @Override
    void applySettings()
    {
        for (Map.Entry<Article, ColorSetting> e : chosen.entrySet())
            chart.getColor( e.getKey(), forMarkers).setColor( e.getValue().getColor());
        chosen.clear();
    }

    /** Takes the colour for the contract's graph; false when the chart has no graph of it. */
    boolean applyColor( Article contract, ColorSetting color)
    {
        ColorSwatchPanel swatch = swatches.get( contract);
        if (swatch == null)
            return false;
        chosen.put( contract, color);
        swatch.showColor( color.getColor());
        return true;
    }

    void selectArticle( Article contract)
    {
        ColorSwatchPanel swatch = swatches.get( contract);
        for (ColorSwatchPanel s : swatches.values())
            s.setBorder( s == swatch ? BorderFactory.createLineBorder( java.awt.Color.BLUE) : null);
    }

    /** Selects the swatch of the contract whose symbol the graph's key starts with. */
    void selectGraph( GraphKey graph)
    {
        for (Article contract : swatches.keySet())
            if (graph.getName() != null && graph.getName().startsWith( contract.getSymbol()))
                selectArticle( contract);
    }

    /** The window a page is shown in. */
    static Window windowOf( SettingsPane pane)
    {
        return SwingUtilities.getWindowAncestor( pane.getPanel());
    }
}
