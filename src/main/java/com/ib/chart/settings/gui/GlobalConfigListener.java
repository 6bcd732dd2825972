package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.configure.plugins.generic.ConfigPages;

/**
 * The Global_Config button: the dialog is cancelled and closed, and the configuration of all
 * charts opens over the main window.
 */
class GlobalConfigListener implements ActionListener
{
    final ChartSettingsDialog owner;

    GlobalConfigListener( ChartSettingsDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent e)
    {
        owner.onCancel();
        owner.dispose();
        ChartSettingsDialog.getConfigurator().open( "Charts", ConfigPages.CHARTS, ChartSettingsDialog.getSession().getMainFrame());
    }
}
