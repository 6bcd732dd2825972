package com.ib.chart.settings.gui;

import java.awt.FlowLayout;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import solleza.indicator.Indicator;

import ji18n.Language;

/**
 * Edits whether the indicator chosen on the indicators page is shown; each change goes into the
 * page's edits at once.
 */
class SettingsEditorPanel extends JPanel
{
    private static final long serialVersionUID = 1L;
    private final Map<Indicator, Boolean> edits;
    private final JCheckBox shown = new JCheckBox( Language.get( "Shown"));
    private Indicator indicator;

    SettingsEditorPanel( Map<Indicator, Boolean> edits)
    {
        super( new FlowLayout( FlowLayout.LEFT));
        this.edits = edits;
        shown.addActionListener( new ApplyEditsListener( this));
        shown.setEnabled( false);
        add( shown);
    }

    /** Edits the indicator; null edits none. */
    void show( Indicator edited)
    {
        indicator = edited;
        shown.setEnabled( edited != null);
        shown.setText( edited == null ? Language.get( "Shown") : edited.getDisplayName());
        shown.setSelected( edited != null && Boolean.TRUE.equals( edits.get( edited)));
    }

    void applyEdits()
    {
        if (indicator != null)
            edits.put( indicator, shown.isSelected());
    }
}
