/*
 * Copies the owner's check box selection into its option through OptionUtils.setOption, then calls
 * CheckBoxOwner.update.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxActionListener implements ActionListener {

	final CheckBoxOwner owner;

	
CheckBoxActionListener(CheckBoxOwner owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		OptionUtils.setOption(CheckBoxOwner.getOption(this.owner), CheckBoxOwner.getCheckBox(this.owner).isSelected());
		// Update runs after the option is stored, so it sees the new value.
		CheckBoxOwner.update(this.owner);
	}
}
