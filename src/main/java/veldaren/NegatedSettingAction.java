/*
 * A SettingAction whose checked state is the opposite of whether the current TraderContext's
 * preferences are enabled; the constructor passes all its arguments to SettingAction.
 */
package veldaren;

import javax.swing.Action;
import javax.swing.Icon;

import jclient.ApplicationMode;

import trader.action.SettingAction;
import trader.common.tag.ChainTag;

final class NegatedSettingAction extends SettingAction {
    NegatedSettingAction(
            final Runnable runnable,
            final Action parent,
            final ChainTag tag,
            final feature.selector.Selectable selectable,
            final Icon icon,
            final ApplicationMode mode
        ) {
        super(runnable,parent,tag,selectable, icon, mode);
    }

    @Override
    public boolean isChecked() {
        // Read on every call, so the check mark follows the preferences without any listener.
        return !TraderContext.
        get().getPreferences().isEnabled();
    }

}
