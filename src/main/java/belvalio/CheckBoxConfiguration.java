/*
 * Holds one boolean selection flag and copies it to or from either a ContentBoundItem checkbox or
 * a Swing JCheckBoxMenuItem, so one saved value can drive both kinds of control. It is written as
 * XML under the tag that getTagName returns.
 */
package belvalio;

import javax.swing.JCheckBoxMenuItem;

import veldaren.ContentBoundItem;

import jxmlable.Xmlable;

/**
 * Store a configuration of a checkbox (boolean)
 * 
 */
public class CheckBoxConfiguration extends ExtendedConfiguration implements Xmlable {

	/**
	 * Starts as selected until a setter or a read call changes it.
	 */
	private boolean m_selected = true;

	public boolean isSelected() {
		return m_selected;
	}

	public void setSelected( boolean selected) {
		m_selected = selected;
	}

	public void copyToCheckBox(ContentBoundItem checkBox) {
		checkBox.setSelected( m_selected);
	}

	public void copyToMenuItem(JCheckBoxMenuItem menuItem) {
		menuItem.setSelected( m_selected);
	}

	public void readFromCheckBox(ContentBoundItem checkBox) {
		m_selected = checkBox.isSelected();
	}

	public void readFromMenuItem(JCheckBoxMenuItem menuItem) {
		m_selected = menuItem.isSelected();
	}

	@Override
	public String getTagName() {
		return "CheckBoxConfiguration";
	}
}
