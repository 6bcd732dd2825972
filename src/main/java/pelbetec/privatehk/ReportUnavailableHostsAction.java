/*
 * Sends an UnavailableHostsMessage built from the parameter line through the application's
 * messenger, then reports on the console whether send returned true. With an empty line nothing is
 * sent, and the console asks for hosts.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.SettingsHolder;

import jfix.UnavailableHostsMessage;

import jutils.ChartUtils;

class ReportUnavailableHostsAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    ReportUnavailableHostsAction( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        final String appContextSettings = parameterLine();
        if( !ChartUtils.isEmpty( appContextSettings ) )
        {
            // The whole parameter line becomes the first argument unchanged, and the second
            // argument is an empty string.
            final UnavailableHostsMessage aMsg =
                    new UnavailableHostsMessage(appContextSettings, "");
            // The message goes through SettingsHolder.getInstance(), not through the context
            // passed in.
            if( !SettingsHolder.getInstance().messenger().send( aMsg ) )
            {
                console().print( "Unable to send, check logs." );
            }
            else
            {
                // "Base host=" is followed directly by " Unavailable hosts:" and the hosts text.
                console().print( "Status sent. Base host=" +
                        " Unavailable hosts:" + appContextSettings);
            }
        }
        else
        {
            console().print( "Enter host(s) into paramerers line. For devhost.example peer enter NOT a devhost.example" );
        }
    }
}
