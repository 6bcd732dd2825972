package jclient.login;

import obtator.jutils.TimerEvent;
import obtator.jutils.TimerListener;

/**
 * Timer callback that calls LoginController.reloadSettings each time its timer fires.
 */
final class ReloadListener
    implements TimerListener
{
    ReloadListener( )
    { }

    @Override
    public void onTimer( TimerEvent timerEvent )
    {
        LoginController.reloadSettings( );
    }
}
