/*
 * Shows three window-wide chart options from a shared ChartWindowConfig as check boxes: load
 * copies the config into the boxes, and save hands the context a deferred task that writes the
 * boxes' states back.
 */
package com.ib.chart.settings.gui;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jhmds.settings.ChartWindowConfig;

import ji18n.Language;

import trader.configuration.data.ConfigurationContext;
import trader.configuration.data.ConfigurationPanel;

/**
 * The configuration page of all charts: whether their windows show the toolbar and the legend,
 * and whether their buttons have tooltips.
 */
public class ChartsConfigPanel extends ConfigurationPanel
{
    private static final long serialVersionUID = 1L;
    private final ChartWindowConfig config;
    private final JCheckBox toolbar = new JCheckBox( Language.get( "Show_toolbar"));
    private final JCheckBox legend = new JCheckBox( Language.get( "Show_legend"));
    private final JCheckBox tooltips = new JCheckBox( Language.get( "Show_button_tooltips"));

    public ChartsConfigPanel( ChartWindowConfig config)
    {
        super( null, false);
        this.config = config;
        JPanel rows = new JPanel( new GridLayout( 0, 1));
        rows.add( toolbar);
        rows.add( legend);
        rows.add( tooltips);
        getBodyPanel().add( rows);
    }

    @Override
    public void load( ConfigurationContext context)
    {
        // The boxes are set before the superclass's load runs.
        toolbar.setSelected( config.isShowToolbar());
        legend.setSelected( config.isLegendEnabled());
        tooltips.setSelected( config.showButtonTooltips());
        super.load( context);
    }

    @Override
    public void save( ConfigurationContext context)
    {
        // The states are read now, so changes to the boxes after save do not reach the config.
        final boolean showToolbar = toolbar.isSelected();
        final boolean showLegend = legend.isSelected();
        final boolean showTooltips = tooltips.isSelected();
        // The config is written only when the context runs this task, not during save itself.
        context.add( new Runnable()
        {
            public void run()
            {
                config.setShowToolbar( showToolbar);
                config.setShowLegend( showLegend);
                config.setShowButtonTooltips( showTooltips);
            }
        });
    }
}
