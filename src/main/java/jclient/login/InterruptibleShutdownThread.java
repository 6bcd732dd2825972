package jclient.login;

import jutils.NamedThread;

/**
 * Named thread that runs a shutdown task and drops each interrupt request while that task reports
 * itself non-interruptible; otherwise it interrupts normally.
 */
final class InterruptibleShutdownThread
    extends NamedThread
{
    private final ShutdownTask task;
    final ShutdownHost owner;

    private InterruptibleShutdownThread( ShutdownHost shutdownHost,
            ShutdownTask shutdownTask,
            String s )
    {
        super( shutdownTask,
         s );

        owner = shutdownHost;
        task = shutdownTask;
    }

    /**
     * The EmptyHolder argument only separates this package-visible constructor from the private
     * one and is otherwise ignored.
     */
    InterruptibleShutdownThread( ShutdownHost shutdownHost,
            ShutdownTask shutdownTask,
            String s,
            EmptyHolder holder )
    {
        this( shutdownHost,
         shutdownTask,
         s );
    }

    @Override
    public void interrupt( )
    {
        if ( task.isNonInterruptible( ) )
        { return; }

        super.interrupt( );
    }
}
