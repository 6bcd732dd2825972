package jclient.login;

import ji18n.Language;

import jutils.ChartUtils;

/**
 * Runs one shutdown task and logs its translated name if it is interrupted. In every case it then
 * marks the task done and wakes waiting threads under the task's monitor.
 */
class ShutdownTaskRunner
    implements Runnable
{
    final ShutdownTask task;

    ShutdownTaskRunner( ShutdownTask shutdownTask )
    {
        super( );

        task = shutdownTask;
    }

    @Override
    public void run( )
    {
        try
        {
            task.execute( );
        }
        catch ( InterruptedException interruptedException )
        {
            String s = Language.translate( task.getName( ) );
            ChartUtils.log( "ShutdownTask[" + s + "] interrupted" );
        }
        finally
        {
            // Setting done and calling notifyAll in one block on the task's monitor lets a waiter
            // see the flag when it wakes; being in finally, it runs even if execute throws.
            synchronized ( task )
            {
                task.done = true;
                task.notifyAll( );
            }
        }
    }
}
