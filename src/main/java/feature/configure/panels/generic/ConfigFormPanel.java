package feature.configure.panels.generic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;

import jclient.SettingsHolder;

/**
 * A configuration page with the application's settings at hand. Its fields stack from the top,
 * one a row.
 */
public class ConfigFormPanel extends FormPanel {

	private int m_rows;

	public ConfigFormPanel() {
		setLayout(new GridBagLayout());
	}

	/** The application's settings and managers. */
	protected static SettingsHolder settingsHolder() {
		return SettingsHolder.instance();
	}

	/** Adds the field as the next row; it takes the given percent of the page's width. */
	protected void addField(Component field, int width) {
		add(field, new GridBagConstraints(0, m_rows, 1, 1, width, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
		if (width < 100) {
			add(Box.createHorizontalGlue(), new GridBagConstraints(1, m_rows, 1, 1, 100 - width, 0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		}
		m_rows++;
	}

	/** Makes the component the page's whole content. */
	protected void setContent(Component content) {
		removeAll();
		setLayout(new BorderLayout());
		add(content);
		revalidate();
	}

	/** Puts back what the page changed since it was loaded; pages that change settings at once override it. */
	public void revert() {
	}
}
