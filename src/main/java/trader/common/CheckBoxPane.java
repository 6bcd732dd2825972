package trader.common;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A pane of check boxes in pairs, of which at least one box of each pair stays checked: unchecking
 * one box of a pair checks the other.
 */
class CheckBoxPane extends JPanel
{
    CheckBoxPane()
    {
        setLayout( new BoxLayout( this, BoxLayout.PAGE_AXIS));
    }

    /** Adds the two boxes, linked so that one of them is always checked; the first is checked when neither is. */
    void addPair( JCheckBox first, JCheckBox second)
    {
        if( !first.isSelected() && !second.isSelected())
        {
            first.setSelected( true);
        }
        first.addActionListener( new CheckBoxPairListener( this, first, second));
        second.addActionListener( new CheckBoxSelectListener( this, second, first));
        add( first);
        add( second);
    }
}
