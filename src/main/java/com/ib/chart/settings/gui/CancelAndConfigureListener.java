/*
 * On click, cancels and closes the settings dialog, then opens configuration: on the dialog's
 * chart when it has one, otherwise the Charts page of the configurator over the session's main
 * frame.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAndConfigureListener implements ActionListener {
    final ChartSettingsDialog this$0;

    CancelAndConfigureListener( ChartSettingsDialog owner )
    {
        this$0 = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this$0.onCancel();
        this$0.dispose();
        // Without a chart the configurator page is the fallback; the early return keeps
        // onConfigure from running on a null chart.
        if (ChartSettingsDialog.getChart(this$0) == null) {
            ChartSettingsDialog.getConfigurator().open("Charts",  feature.configure.plugins.generic.ConfigPages.CHARTS, ChartSettingsDialog.getSession().getMainFrame());
            return;
        }
        ChartSettingsDialog.getChart(this$0).onConfigure();
    }
}
