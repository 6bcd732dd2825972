package com.ib.chart.settings.gui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import index.IndexDataProcessor;

import ji18n.Language;

/**
 * Shows how the loading of a chart's data goes: the days loaded and the status, as they were when
 * it was last refreshed.
 */
class RefreshablePanel extends JPanel
{
    private static final long serialVersionUID = 1L;
    private final JLabel text = new JLabel();
    private int days;
    private IndexDataProcessor.STATUS status = IndexDataProcessor.STATUS.IDLE;

    RefreshablePanel()
    {
        super( new FlowLayout( FlowLayout.LEFT, 4, 0));
        add( text);
        refresh( this);
    }

    void setDays( int days)
    {
        this.days = days;
    }

    void setStatus( IndexDataProcessor.STATUS status)
    {
        this.status = status;
    }

    static void refresh( RefreshablePanel panel)
    {
        panel.text.setText( Language.get( "Data_status", String.valueOf( panel.days), Language.get( panel.status.name())));
    }
}
