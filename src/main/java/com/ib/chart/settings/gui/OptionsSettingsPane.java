/*
 * Edits the chart's price markers and their colour, and shows live progress of the chart's data
 * loading. The marker check box and tag choice map onto the chart's two marker flags, in both
 * directions. A colour picked on the swatch waits in chosenColor until apply. A loader listener is
 * added in the constructor and removed on commit or on cancel, and its days and status reach the
 * status panel through showDays and showStatus.
 */
package com.ib.chart.settings.gui;

import java.awt.GridLayout;

import javax.swing.JPanel;

import com.ib.chart.charting.Chart;
import com.ib.chart.gui.ConfigurableChartPanel;

import jclient.Article;
import jclient.ColorSetting;

import ji18n.Language;

import index.IndexDataProcessor;

import trader.common.ValidationException;
import trader.common.tag.ChainTags;
import trader.common.tag.TagSelector;

/**
 * The options page: the price markers of the chart (the last price alone, or the bid and ask
 * too) with their colour, and how the loading of the chart's data goes.
 */
class OptionsSettingsPane extends SettingsPane
{
    private final ConfigurableChartPanel chart;
    private final Article contract;
    private final ColorSwatchPanel markerColor;
    private final TagOptionsPanel markers;
    private final RefreshablePanel status = new RefreshablePanel();
    /**
     * Registered with the data loader below; commit and cancel both unregister it, so the loader
     * stops updating this page once the dialog ends.
     */
    private final IndexStatusListener loading = new IndexStatusListener( this);
    private ColorSetting chosenColor;

    OptionsSettingsPane( ChartSettingsDialog dialog, ConfigurableChartPanel chart)
    {
        super( dialog);
        this.chart = chart;
        // The marker colour belongs to the chart's first contract, so the chart must have at least
        // one; an empty list would throw here.
        this.contract = chart.getContracts().get( 0);
        this.markerColor = new ColorSwatchPanel( dialog, Language.get( "Marker_color"), contract, true);
        this.markers = new TagOptionsPanel( Language.get( "Show_markers"),
                new TagSelector( ChainTags.PRICE_TAG, ChainTags.BID_ASK_PRICE), markerColor);
        JPanel rows = new JPanel( new GridLayout( 0, 1, 0, 6));
        rows.add( markers);
        rows.add( status);
        getPanel().add( rows, java.awt.BorderLayout.NORTH);
        IndexDataProcessor loader = chart.getDataLoader();
        // The loader's current state is shown before listening starts, so the page does not stay
        // blank until the first event arrives.
        showDays( loader.getDays());
        showStatus( loader.getStatus());
        loader.addListener( loading);
        refresh();
    }

    @Override
    String getTitle()
    {
        return Language.get( "Options");
    }

    @Override
    void refresh()
    {
        Chart.MarkerSettings settings = chart.getChart().getMarkerSettings();
        // Markers count as on if either flag is set; the tag is bid/ask when quote markers are
        // shown and price otherwise. For example, price markers only gives on with PRICE_TAG.
        markers.setValues( settings.isPriceMarkerShown() || settings.isQuoteMarkerShown(),
                settings.isQuoteMarkerShown() ? ChainTags.BID_ASK_PRICE : ChainTags.PRICE_TAG);
        markerColor.showColor( chart.getColor( contract, true).getColor());
        // Discards any colour picked but not yet applied.
        chosenColor = null;
    }

    @Override
    void checkInput() throws ValidationException
    {
    }

    @Override
    void applySettings()
    {
        Chart.MarkerSettings settings = chart.getChart().getMarkerSettings();
        // Reverses the mapping in refresh: off clears both flags, on with PRICE_TAG sets only
        // price, and on with BID_ASK_PRICE sets both.
        settings.setPriceMarkerShown( markers.isOn());
        settings.setQuoteMarkerShown( markers.isOn() && markers.getTag() == ChainTags.BID_ASK_PRICE);
        if (chosenColor != null)
            chart.getColor( contract, true).setColor( chosenColor.getColor());
    }

    @Override
    void commit()
    {
        chart.getDataLoader().removeListener( loading);
    }

    @Override
    void cancel()
    {
        chart.getDataLoader().removeListener( loading);
    }

    /** Takes the colour of the markers of the chart's contract; false for another contract. */
    boolean applyColor( Article brush, ColorSetting color)
    {
        // Contracts are compared by identity; a colour for any other contract is refused and
        // nothing changes.
        if (brush != contract)
            return false;
        chosenColor = color;
        markerColor.showColor( color.getColor());
        return true;
    }

    void showDays( int days)
    {
        // The value is stored first because the panel's label is rebuilt only from its stored days
        // and status.
        status.setDays( days);
        new OwnerRefreshTask( status).run();
    }

    void showStatus( IndexDataProcessor.STATUS loadStatus)
    {
        status.setStatus( loadStatus);
        new OwnerRefreshTask( status).run();
    }
}
