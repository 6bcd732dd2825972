package feature.configure.panels.custom.monitored_panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Checks the port range of its panel again whenever one of its fields is edited, left or
 * confirmed with Enter.
 */
abstract class FieldListener extends FocusAdapter implements DocumentListener, ActionListener {
	final RangeFieldsPanel panel;

	FieldListener(RangeFieldsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		RangeFieldsPanel.refreshStatus(panel);
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		RangeFieldsPanel.refreshStatus(panel);
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		RangeFieldsPanel.refreshStatus(panel);
	}

	@Override
	public void focusLost(FocusEvent e) {
		RangeFieldsPanel.refreshStatus(panel);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		RangeFieldsPanel.refreshStatus(panel);
	}
}
