/*
 * Combo box that shows ChangeType values as their registry labels and turns the selected label
 * back into its ChangeType by matching labels.
 */
package com.ib.nia.omed.model.control;

import com.ib.nia.model.data.ChangeType;
import com.ib.nia.omed.ChangeTypeLabels;
import com.ib.nia.omed.OmedRegistry;

import javax.swing.JComboBox;

public class ChangeTypeComboBox extends JComboBox {

	/**
	 * Resolved once when the class loads, so the registry must be ready before any
	 * ChangeTypeComboBox is first used.
	 */
	private final static ChangeTypeLabels labels = OmedRegistry.instance().changeTypeLabels();
	
	public ChangeTypeComboBox(ChangeType... types) {
		super(toLabels(types));
	}
	
	private static String[] toLabels(ChangeType... types) {
		String[] labs = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			labs[i] = labels.labelFor(types[i]);
		}
		return labs;
	}
	
	/**
	 * Scans ChangeType.values() in declaration order; if two constants share a label the earlier
	 * one wins. No selection or an unmatched label gives null.
	 */
	public ChangeType getSelectedChangeType() {
		String label = (String)getSelectedItem();
		if (label == null) {
			return null;
		}
		
		for (ChangeType ct : ChangeType.values()) {
			if (label.equals(labels.labelFor(ct))) {
				return ct;
			}
		}
		
		return null;
	}
}
