/*
 * Reads "count;delay" from the parameters line (defaults 5 and 100 ms), builds one message from a
 * calendar timestamp and the current epoch second, turns its '|' separators into the SOH control
 * character, and dispatches that same message count times on a background thread with a sleep
 * between sends. The sending loop runs after perform has returned. Any exception raised while
 * preparing or starting the thread is printed to the console.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.AppContext;
import jclient.Connection;
import jclient.SettingsHolder;

import jfix.Message;

import jutils.ChartUtils;
import jutils.NamedThread;
import jutils.ClientCalendar;

class SendUnsolicitedLogonsAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    SendUnsolicitedLogonsAction( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    /** The connection to the server that repeated messages are sent on. */
    static Connection connection()
    {
        return AppContext.instance().connection();
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        try{
            final String appContextSettings = parameterLine();
            // These defaults stay when the parameters line is empty or has fewer parts. For
            // example, "10;250" gives 10 sends 250 ms apart, while "10" keeps the 100 ms delay.
            int count = 5;
            int delay = 100;
            String message =
                    "" +
                            ClientCalendar.timestamp() +
                            "" +
                            (int) (System.currentTimeMillis() / 1000) +
                            "|" +
                            "";
            // parameters line: count;delay
            if( ChartUtils.isNotEmpty( appContextSettings ) )
            {
                String[] parts = appContextSettings.split(";");
                if( parts.length > 0 )
                {
                    count = ChartUtils.parseInt( parts[ 0 ] );
                }
                if( parts.length > 1 )
                {
                    delay = ChartUtils.parseInt( parts[ 1 ] );
                }
            }
            // Every '|' becomes character code 1 (SOH), which serves as the field separator of the
            // message built from this text.
            message = message.replace('|', '\001');
            final Message logonMessage = new Message( message );

            console().print( "Starting batch of unsolicited logons count:" + count + " delay:" + delay + " msg=" + message);

            // The anonymous Runnable can only capture effectively final variables, and count and
            // delay are reassigned above, so they are copied first.
            final int finalCount = count;
            final int finalDelay = delay;
            new NamedThread( new Runnable()
            {
                @Override
                public void run()
                {
                    for( int i = 0; i < finalCount; i++ )
                    {
                        currentContext().dispatch( logonMessage );
                        try{
                            // An interrupt is swallowed here, so the loop goes on to the next
                            // send.
                            Thread.sleep( finalDelay );
                        } catch (final InterruptedException e){
                            //do nothing
                        }
                    }
                }
            }, "TestUnsolicited").start();
        }catch (final Exception e){
            console().print( e.getMessage() );
        }
    }
}
