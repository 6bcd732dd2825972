/*
 * Lists the chart's indicators and lets the user flip whether each is shown, staging the choice
 * before touching the chart. Selecting a list entry hands that indicator to the editor panel,
 * whose check box writes straight into the shared edits map. Apply compares each edit with the
 * chart, sets only the flags that differ, and records whether any indicator went from hidden to
 * shown. Refresh rebuilds the list and the map from the chart, so any edits not yet applied are
 * lost.
 */
package com.ib.chart.settings.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.ib.chart.gui.ConfigurableChartPanel;

import solleza.indicator.Indicator;

import ji18n.Language;

import belvalio.chart.GraphKey;

import trader.common.ValidationException;

/**
 * The indicators page: the chart's indicators, and whether each is shown. An indicator shown anew
 * is best seen in the legend.
 */
class IndicatorSettingsPane extends SettingsPane
{
    private final ConfigurableChartPanel chart;
    private final DefaultListModel<Indicator> indicators = new DefaultListModel<Indicator>();
    private final JList<Indicator> list = new JList<Indicator>( indicators);
    /**
     * Pending shown flags, in the chart's order; the editor panel writes into this same map, and
     * the chart changes only in applySettings.
     */
    private final Map<Indicator, Boolean> edits = new LinkedHashMap<Indicator, Boolean>();
    private final SettingsEditorPanel editor = new SettingsEditorPanel( edits);
    private boolean newlyShown;

    IndicatorSettingsPane( ChartSettingsDialog dialog, ConfigurableChartPanel chart)
    {
        super( dialog);
        this.chart = chart;
        list.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
        // Renders each entry by its display name rather than by the indicator's toString.
        list.setCellRenderer( new javax.swing.DefaultListCellRenderer()
        {
            @Override
            public java.awt.Component getListCellRendererComponent( JList<?> l, Object value, int index, boolean selected, boolean focus)
            {
                return super.getListCellRendererComponent( l, ((Indicator) value).getDisplayName(), index, selected, focus);
            }
        });
        list.addListSelectionListener( new ListSelectionListener()
        {
            public void valueChanged( ListSelectionEvent e)
            {
                // No selection gives null, which leaves the editor with its box disabled.
                editor.show( list.getSelectedValue());
            }
        });
        getPanel().add( new JScrollPane( list), java.awt.BorderLayout.CENTER);
        getPanel().add( editor, java.awt.BorderLayout.SOUTH);
        refresh();
    }

    @Override
    String getTitle()
    {
        return Language.get( "Indicators");
    }

    @Override
    void refresh()
    {
        // Both are cleared so that indicators the chart no longer has drop out and stale edits are
        // discarded.
        indicators.clear();
        edits.clear();
        for (Indicator indicator : chart.getIndicators())
        {
            indicators.addElement( indicator);
            edits.put( indicator, chart.isIndicatorShown( indicator));
        }
        editor.show( list.getSelectedValue());
    }

    @Override
    void checkInput() throws ValidationException
    {
    }

    @Override
    void applySettings()
    {
        // Reset on each apply, so the legend popup reflects only the latest apply.
        newlyShown = false;
        for (Map.Entry<Indicator, Boolean> e : edits.entrySet())
        {
            // Only flags that differ from the chart are set. For example, hidden to shown sets
            // newlyShown; shown to hidden changes the chart but leaves newlyShown as it was.
            if (e.getValue() != chart.isIndicatorShown( e.getKey()))
            {
                newlyShown |= e.getValue();
                chart.setIndicatorShown( e.getKey(), e.getValue());
            }
        }
    }

    @Override
    boolean needsLegendPopup()
    {
        return newlyShown;
    }

    void selectIndicator( Indicator indicator)
    {
        list.setSelectedValue( indicator, true);
    }

    /** Selects the indicator whose graph the key names. */
    void selectGraph( GraphKey graph)
    {
        // Matches by name suffix, and the loop does not stop at a match, so the last matching
        // indicator is the one selected. A key with a null name selects nothing.
        for (int i = 0; i < indicators.size(); i++)
            if (graph.getName() != null && graph.getName().endsWith( indicators.get( i).getDisplayName()))
                list.setSelectedIndex( i);
    }
}
