/*
 * Puts into its viewport a list whose model reads straight from the clearing rules of the settings
 * given at construction.
 */
package feature.configure.data_holders;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import jclient.ClearingRules;
import jclient.SettingsHolder;

/**
 * Shows the clearing rules of the settings, one a row.
 */
public class RulesHolder extends JScrollPane {

	public RulesHolder(final SettingsHolder settings) {
		setViewportView(new JList<Object>(new AbstractListModel<Object>() {
			// The rules object is fetched once, when the holder is built; the list's size and rows
			// are read from it on each query.
			private final ClearingRules m_rules = settings.clearingRules();

			@Override
			public int getSize() {
				return m_rules.size();
			}

			@Override
			public Object getElementAt(int index) {
				return m_rules.rule(index);
			}
		}));
	}
}
