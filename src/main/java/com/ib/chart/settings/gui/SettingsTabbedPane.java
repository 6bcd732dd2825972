package com.ib.chart.settings.gui;

import veldaren.TwsTabbedPane;

/**
 * The tabs of the chart settings dialog, one a page, named after the dialog.
 */
class SettingsTabbedPane extends TwsTabbedPane
{
    private static final long serialVersionUID = 1L;

    SettingsTabbedPane( ChartSettingsDialog dialog)
    {
        setName( dialog.getName());
    }
}
