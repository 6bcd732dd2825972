/*
 * Configuration panel that shows a RulesHolder view over the shared settings and keeps a snapshot
 * of the clearing rules so they can be put back. loadSettings fills the snapshot from the live
 * rule list. revert then replaces the live rules with that snapshot, so it restores exactly what
 * the latest loadSettings captured.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigurationException;
import feature.configure.data_holders.RulesHolder;
import feature.configure.panels.generic.ConfigFormPanel;

import jclient.ClearingRuleList;
import jclient.SettingsHolder;

public class ClearingRulesPanel extends ConfigFormPanel {

    public ClearingRulesPanel(SettingsHolder settings) {
        m_settings = settings;
        m_view = new RulesHolder(m_settings);
        m_rules = new ClearingRuleList();
        setContent(m_view);
    }

    /** keeps a copy of the current clearing rules */
    @Override
    public void loadSettings() {
        // The snapshot is emptied first so repeated loads do not stack duplicate copies of the
        // rules.
        m_rules.clear();
        for (int i=0; i<m_settings.clearingRules().size(); i++) {
            m_rules.add( m_settings.clearingRules().rule(i).copy() );
        }
    }

    @Override
    public void apply(boolean notify) throws ConfigurationException {
        super.apply(notify);
    }

    /** restores the copied clearing rules */
    @Override
    public void revert() {
        super.revert();
        // The live list is emptied before it is refilled, so rules added since the last load are
        // dropped rather than kept beside the restored ones.
        m_settings.clearingRules().clear();
        m_settings.clearingRules().addAll(m_rules);
    }

    private final SettingsHolder m_settings;
    /**
     * Starts empty, so a revert before any load leaves the settings with no clearing rules.
     */
    private ClearingRuleList m_rules;
    private final RulesHolder m_view;
}
