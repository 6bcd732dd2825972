/*
 * Action listener for a pair of check boxes. On any action, if box1 is not selected it selects
 * box2, so clearing box1 leaves box2 checked.
 */
package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CheckBoxPairListener implements ActionListener
{
    final JCheckBox box1;
    final JCheckBox box2;
    final CheckBoxPane owner;
    
	CheckBoxPairListener(CheckBoxPane owner, JCheckBox box1, JCheckBox box2)
	{
        this.owner = owner;
		this.box1 = box1;
		this.box2 = box2;
	}
    public void actionPerformed(ActionEvent e)
    {
		if( box1.isSelected())
		{
			return;
		}
		box2.setSelected( true);
    }
}
