/*
 * Menu item action for one preset. When chosen, it writes that preset's defaults into the text
 * fields of every component row, leaving the panel's shared settings unchanged until the panel is
 * validated.
 */
package com.ib.indicators.kst.gui;

import com.ib.indicators.kst.KSTComponent.KSTPreset;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PresetItemAction extends AbstractAction {
	final PresetMenuAction menuAction;
	final KSTPreset preset;
	PresetItemAction(PresetMenuAction menuAction, 
			String label, KSTPreset preset) {
		super(label);
		this.menuAction = menuAction;
		this.preset = preset;
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		boolean flag = KnowSureThingSettingsPanel.controlFlag;
		for (ComponentSettingsRow row : KnowSureThingSettingsPanel.getRows(menuAction.panel).values()) {
			row.applyPreset(preset);
			if (flag) {
				break;
			}
		}
	}
}
