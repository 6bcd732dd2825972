package com.ib.chart.settings.gui;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import trader.common.tag.ChainTag;
import trader.common.tag.TagSelector;

/**
 * An option of a page that a check box turns on, with a choice among tags and a control that
 * depends on it; the choice and the control are enabled only while the box is checked.
 */
class TagOptionsPanel extends JPanel
{
    private static final long serialVersionUID = 1L;
    private final JCheckBox toggle;
    private final TagSelector selector;
    private final JComponent dependent;

    TagOptionsPanel( String title, TagSelector selector, JComponent dependent)
    {
        super( new FlowLayout( FlowLayout.LEFT, 4, 0));
        this.toggle = new JCheckBox( title);
        this.selector = selector;
        this.dependent = dependent;
        toggle.addActionListener( new EnableOnSelectListener( this, selector));
        selector.addActionListener( new OwnerActionListener( this));
        add( toggle);
        add( selector);
        add( dependent);
    }

    boolean isOn()
    {
        return toggle.isSelected();
    }

    ChainTag getTag()
    {
        return selector.getSelectedTag();
    }

    void setValues( boolean on, ChainTag tag)
    {
        toggle.setSelected( on);
        selector.setSelectedItem( tag);
        update( this);
    }

    static JCheckBox getToggle( TagOptionsPanel panel)
    {
        return panel.toggle;
    }

    static JComponent getDependent( TagOptionsPanel panel)
    {
        return panel.dependent;
    }

    /** Enables the choice and the dependent control as the box says. */
    static void update( TagOptionsPanel panel)
    {
        boolean on = panel.toggle.isSelected();
        panel.selector.setEnabled( on);
        panel.dependent.setEnabled( on);
    }
}
