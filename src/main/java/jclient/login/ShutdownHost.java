package jclient.login;

import ji18n.Language;
import jutils.ChartUtils;

/**
 * Runs the shutdown steps one after another, each on its own thread; a step that overruns is
 * interrupted, unless it may not be.
 */
class ShutdownHost
{
    /** The longest wait for one step before the shutdown goes on without it. */
    private static final long STEP_TIMEOUT_MILLIS = 30000L;

    /** Runs the steps that are ready, in order; returns once each has ended or timed out. */
    void run( ShutdownTask[] tasks )
        throws InterruptedException
    {
        for ( ShutdownTask task : tasks )
        {
            if ( !task.isReady( ) )
            { continue; }

            String name = Language.translate( task.getName( ) );
            ChartUtils.log( "Shutdown step: " + name );
            InterruptibleShutdownThread thread = new InterruptibleShutdownThread( this, task, name, null );
            thread.start( );

            long end = System.currentTimeMillis( ) + STEP_TIMEOUT_MILLIS;
            synchronized ( task )
            {
                while ( !task.done && System.currentTimeMillis( ) < end )
                { task.wait( Math.max( 1L, end - System.currentTimeMillis( ) ) ); }
            }
            if ( !task.done )
            {
                ChartUtils.log( "Shutdown step " + name + " timed out" );
                thread.interrupt( );
            }
        }
    }
}
