/*
 * Saves the main frame's settings store while config upload is switched off, then puts the upload
 * switch back to the value it had before.
 */
package pelbetec.privatehk;

import java.awt.Component;

import feature.configupload.ConfigUploadManager;

import jclient.SettingsHolder;

class SaveSettingsWithoutUploadAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    SaveSettingsWithoutUploadAction( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        // upload is switched off while saving and restored afterwards
        final boolean uploadEnabled = ConfigUploadManager.getInstance().isEnabled();
        // The earlier value is read first, so a manager that was already disabled stays disabled
        // after the save.
        ConfigUploadManager.getInstance().setEnabled( false );
        currentContext.mainFrame().settingsStore().save();
        ConfigUploadManager.getInstance().setEnabled( uploadEnabled );
    }
}
