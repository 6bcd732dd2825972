package com.ib.chart.settings.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jclient.ColorSetting;

import belvalio.chart.ChartSettingValue;

import trader.common.ValidationException;

/**
 * A page of the chart settings dialog: its panel and title, the check of its input, and applying
 * its values to the chart. A page that needs the chart's data loaded again says so.
 */
abstract class SettingsPane
{
    final ChartSettingsDialog dialog;
    private final JPanel panel = new JPanel( new BorderLayout());

    SettingsPane( ChartSettingsDialog dialog)
    {
        this.dialog = dialog;
        panel.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8));
    }

    JPanel getPanel()
    {
        return panel;
    }

    abstract String getTitle();

    /** Whether the page takes part; a disabled page is neither checked nor applied. */
    boolean isPaneEnabled()
    {
        return true;
    }

    /** Throws when a value of the page cannot be taken, with the message for the user. */
    abstract void checkInput() throws ValidationException;

    /** Applies the page's values to the chart. */
    abstract void applySettings();

    /** Shows the values of the chart again. */
    abstract void refresh();

    /** The page's values were applied for good. */
    void commit()
    {
    }

    /** The dialog was cancelled. */
    void cancel()
    {
    }

    /** Whether the values applied last need the chart's data loaded again. */
    boolean needsRestart()
    {
        return false;
    }

    /** Whether the values applied last are best seen in the chart's legend. */
    boolean needsLegendPopup()
    {
        return false;
    }

    /** A setting of the chart changed elsewhere. */
    void onChartSettingChanged( ChartSettingValue setting)
    {
    }

    void onColorSettingChanged( ColorSetting setting)
    {
    }

    @Override
    public String toString()
    {
        return getTitle();
    }
}
