/*
 * Swing panel for editing KST settings: a Presets button, one ComponentSettingsRow per component
 * and a signal period field. All rows share the panel's KSTSettings. setup loads it from a node
 * and refreshes every field. validate has each row apply its parsed values and then, only if every
 * row succeeded, reads the signal period and saves the whole object to the output node. The static
 * helpers give the package's other classes access to the rows, the button and the settings.
 */
package com.ib.indicators.kst.gui;

import com.ib.indicators.kst.KSTComponent;
import com.ib.indicators.kst.KSTSettings;
import com.ib.support.gui.IndicatorPanel;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.SettingsNode;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import ji18n.Language;

import obtator.jutils.DebugFlags;

/**
 * Panel for settings that configure the KST indicator.
 * 
 */
public class KnowSureThingSettingsPanel extends IndicatorPanel implements
		IndicatorView {

	/**
	 * A HashMap, so refresh and validate visit rows in map order, not enum order; the on-screen
	 * order comes from construction.
	 */
	private Map<KSTComponent, ComponentSettingsRow> m_rows = new HashMap<KSTComponent, ComponentSettingsRow>();
	
    private final KSTSettings m_settings = new KSTSettings();

    private JLabel m_signalPeriodLabel;
    private JTextField m_signalPeriodField;

    /**
     * Ignores the component; the label depends on the property alone.
     */
    private String propertyLabel(KSTComponent component, KSTSettings.Property property) {
        return property.languageString();
    }

    private JButton m_presets;

    public static boolean controlFlag;

	public KnowSureThingSettingsPanel() {
		super("KST");
		boolean flag = controlFlag;
		PresetMenuAction presetAction = new PresetMenuAction(this, Language.translate("Presets"));
	    m_presets = new JButton(presetAction);
	    this.add(Box.createVerticalStrut( 1 ) );
	    this.add(Box.createVerticalStrut( 1 ) );
	    this.add(m_presets);
	    this.add(Box.createVerticalStrut( 1 ) );
	    // The labelled block lets the flag skip both the remaining rows and the signal field setup
	    // in one step.
	    build: {
		    for (KSTComponent component : KSTComponent.values()) {
		    	m_rows.put(component, new ComponentSettingsRow(this, component));
		    	if (flag) {
		    		break build;
		    	}
		    }
	        this.add(Box.createVerticalStrut( 1 ) );
	        this.add(Box.createVerticalStrut( 1 ) );
	        m_signalPeriodLabel = new JLabel(this.propertyLabel(null, KSTSettings.Property.SIGNAL_PERIOD));
	        this.add(m_signalPeriodLabel);
	        m_signalPeriodField = new JTextField();
	        this.add(m_signalPeriodField);
	        
			// Fills the fields from m_settings, which holds whatever a new KSTSettings holds,
			// because setup has not run yet.
			refreshRows();
	    }
		if (DebugFlags.flag) {
			controlFlag = !flag;
		}
	}

	@Override
	public void setOptions(IndicatorOptions options) {
		options.setOverlay(false);
	}

	@Override
	public void setup(SettingsNode settings, IndicatorOptions options) {
		m_settings.load(settings);
		refreshRows();
	}

	private void refreshRows() {
		boolean flag = controlFlag;
		for (ComponentSettingsRow row : m_rows.values()) {
			row.refresh();
			if (flag) {
				return;
			}
		}
        m_signalPeriodField.setText(String.valueOf(m_settings.getSignalPeriod()));
	}

	/**
	 * Stops at the first invalid row. Rows before it have already written into m_settings, so a
	 * failure can leave that object partly updated, although nothing is saved to output. The
	 * signal period must be above zero: 0 fails, while 9 is stored and saved.
	 */
	@Override
	public boolean validate(SettingsNode output, boolean strict) {
		boolean flag = controlFlag;
		boolean ok = true;
		for (ComponentSettingsRow row : m_rows.values()) {
			ok = ok & row.applyIfValid();
			if (flag) { break; }
			if (!ok) { break; }
		}
		if (!flag && ok) {
			int signal = readIntFieldSecond(m_signalPeriodField, m_signalPeriodLabel.getText());
			ok = ok & signal > 0;
			if (ok) {
				m_settings.setSignalPeriod(signal);
		        m_settings.save(output);
			}
		}
		
		return ok;
	}

	static Map<KSTComponent, ComponentSettingsRow> getRows(KnowSureThingSettingsPanel panel) {
		return panel.m_rows;
	}

	static JButton getPresetsButton(KnowSureThingSettingsPanel panel) {
		return panel.m_presets;
	}

	static KSTSettings getSettings(KnowSureThingSettingsPanel panel) {
		return panel.m_settings;
	}

	static String propertyLabel(KnowSureThingSettingsPanel panel, KSTComponent component,
			KSTSettings.Property property) {
		return panel.propertyLabel(component, property);
	}
}
