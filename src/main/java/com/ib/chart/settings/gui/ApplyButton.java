package com.ib.chart.settings.gui;

import javax.swing.JButton;

import trader.common.tag.ChainTag;

/**
 * The Apply button of the chart settings dialog: it checks and applies the pages and keeps the
 * dialog open.
 */
class ApplyButton
{
    private final ChartSettingsDialog dialog;
    private final ChainTag tag;

    ApplyButton( ChartSettingsDialog dialog, ChainTag tag)
    {
        this.dialog = dialog;
        this.tag = tag;
    }

    JButton createButton()
    {
        return new JButton( new ConfigureAction( dialog, tag));
    }
}
