/*
 * Sends an error report with a null file array and prints the message of any exception to the
 * console.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.io.File;

import feature.error.ErrorReportSender;

import jclient.SettingsHolder;

class SendErrorReportAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    SendErrorReportAction( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        try{
            // The cast gives the null the type File[], so the call binds to the form of send that
            // takes a File array.
            ErrorReportSender.send((File[])null);
        }catch (final Exception e){
            console().print( e.getMessage() );
        }
    }
}
