/*
 * When performed, runs ListModelActions.runAction with the settings panel's context. The label
 * string is only handed to the BaseAction constructor.
 */
package feature.configure.data_holders;

import java.awt.event.ActionEvent;

class RestoreDefaultsAction extends trader.action.BaseAction {
    final SettingsPanel panel;

    RestoreDefaultsAction(SettingsPanel settingsPanel, String s) {
        super(s);
        panel = settingsPanel;
    }

    @Override
    public void perform(ActionEvent e) {
        ListModelActions.runAction(panel.context);
    }
}
