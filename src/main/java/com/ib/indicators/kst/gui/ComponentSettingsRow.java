/*
 * One row of the settings panel, holding period, smoothing and weight fields for a single KST
 * component. The constructor adds its header, labels and fields straight into the owning panel and
 * fills them from a preset, so rows appear on screen in the order they are built. readSettings
 * parses the fields into a new settings object, and applyIfValid copies that into the panel's
 * shared KSTSettings. refresh and applyPreset write values back into the fields.
 */
package com.ib.indicators.kst.gui;

import com.ib.indicators.kst.KSTComponent;
import com.ib.indicators.kst.KSTComponent.KSTPreset;
import com.ib.indicators.kst.KSTComponentSettings;
import com.ib.indicators.kst.KSTSettings;

import java.awt.Font;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JTextField;

import obtator.jutils.DebugFlags;

class ComponentSettingsRow {
	
    private final JLabel periodLabel;
    private final JTextField periodField;

    private final JLabel smoothingLabel;
    private final JTextField smoothingField;
    
    private final JLabel weightLabel;
    private final JTextField weightField;
	private final KSTComponent component;
	
	final KnowSureThingSettingsPanel owner;

	/**
	 * Looks the settings up in the owner's KSTSettings on every call, so values the panel loads
	 * later are seen by refresh and applyIfValid.
	 */
	private KSTComponentSettings currentSettings() {
		return KnowSureThingSettingsPanel.getSettings(owner).getComponent(component);
	}

	/**
	 * Starts the fields from the PRING_SHORT_TERM_DAILY preset.
	 */
	public ComponentSettingsRow(KnowSureThingSettingsPanel owner, 
			KSTComponent component) {
		this(owner, KSTPreset.PRING_SHORT_TERM_DAILY, component);
	}

	public ComponentSettingsRow(KnowSureThingSettingsPanel owner, 
			KSTPreset startingDefaults, 
			KSTComponent component) {
		boolean flag = KnowSureThingSettingsPanel.controlFlag;
		this.owner = owner;
        periodLabel = new JLabel(KnowSureThingSettingsPanel.propertyLabel(owner, component, 
        		KSTSettings.Property.PERIOD));
        periodField = new JTextField();
        
        smoothingLabel = new JLabel(KnowSureThingSettingsPanel.propertyLabel(owner, component, 
        		KSTSettings.Property.SMOOTHING_PERIOD));
        smoothingField = new JTextField();
        
        weightLabel = new JLabel(KnowSureThingSettingsPanel.propertyLabel(owner, component, 
        		KSTSettings.Property.WEIGHT));
        weightField = new JTextField();
        
        JLabel header = new JLabel(component.label() + ":" );
        header.setFont(header.getFont().deriveFont(Font.BOLD));
        owner.add(Box.createVerticalStrut( 1 ) );
        owner.add(Box.createVerticalStrut( 1 ) );
        owner.add(header);
        owner.add(Box.createHorizontalGlue());
        owner.add(periodLabel);
        owner.add(periodField);
        owner.add(smoothingLabel);
        owner.add(smoothingField);
        owner.add(weightLabel);
        owner.add(weightField);
        this.component = component;
        showSettings(startingDefaults.getDefault(component));
        if (flag) {
        	DebugFlags.flag = !DebugFlags.flag;
        }
	}
	
	/**
	 * Returns null when period or smoothing is negative or the weight is not positive; a zero
	 * period or smoothing is accepted. For example, period 10, smoothing 10 and weight 0 give
	 * null. When controlFlag is set, only the period field is read, and its value is reused for
	 * smoothing and weight.
	 */
	public KSTComponentSettings readSettings() {
		boolean flag = KnowSureThingSettingsPanel.controlFlag;
        int period = owner.readIntField(periodField, periodLabel.getText());
        int smoothing = period;
        if (!flag) {
            if (period < 0) {
                return null;
            }
            smoothing = owner.readIntField(smoothingField, smoothingLabel.getText());
        }
        
        int weight = smoothing;
        if (!flag) {
            if (smoothing < 0) {
            	return null;
            }
            weight = owner.readIntFieldSecond(weightField, weightLabel.getText());
        }
        KSTComponentSettings componentSettings = null; 
        if (weight > 0) {
        	componentSettings = new KSTComponentSettings(component, period, 
            		smoothing, weight);
        }
        return componentSettings;
	}
	
	/**
	 * Copies only non-null input, so an invalid read leaves the shared settings as they were; the
	 * result reports whether the input parsed as valid.
	 */
	public boolean applyIfValid() {
		KSTComponentSettings settings = readSettings();
		if (!KnowSureThingSettingsPanel.controlFlag && settings != null) {
			currentSettings().copyFrom(settings);
		}
		return settings != null;
	}
	
	public void refresh() {
		showSettings(currentSettings());
	}
	
	public void applyPreset(KSTPreset preset) {
		showSettings(preset.getDefault(component));
	}

	/**
	 * Calls getters on settings directly, so a null argument throws NullPointerException.
	 */
	private void showSettings(KSTComponentSettings settings) {
		periodField.setText(String.valueOf(settings.getPeriod()));
        smoothingField.setText(String.valueOf(settings.getSmoothingPeriod()));
        weightField.setText(String.valueOf(settings.getWeight()));
	}
}
