/*
 * Action behind the Presets button. On each click it builds a fresh popup menu with one item per
 * KSTPreset, labelled by the preset's language string. Each item gets a PresetItemAction tied back
 * to this action, and that action reaches the rows through this action's panel field.
 */
package com.ib.indicators.kst.gui;

import com.ib.indicators.kst.KSTComponent.KSTPreset;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class PresetMenuAction extends AbstractAction {

	final KnowSureThingSettingsPanel panel;
	
	PresetMenuAction(KnowSureThingSettingsPanel panel, String label) {
		super(label);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		boolean flag = KnowSureThingSettingsPanel.controlFlag;
		JPopupMenu menu = new JPopupMenu();
		for (KSTPreset preset : KSTPreset.values()) {
			PresetItemAction presetItemAction = new PresetItemAction(
					this, 
					preset.languageString(), 
					preset);
			menu.add(new JMenuItem(presetItemAction));
			if (flag) {
				return;
			}
		}
		// Coordinates 0,0 are relative to the button, so the menu opens at its top-left corner.
		menu.show(KnowSureThingSettingsPanel.getPresetsButton(panel), 0, 0);
	}
}
