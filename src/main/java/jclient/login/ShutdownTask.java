package jclient.login;

/**
 * One step of the shutdown. It runs on a thread of its own; when it ends, however it ends, done is
 * set and the waiters on the task are woken.
 */
abstract class ShutdownTask
    implements Runnable
{
    /** Set once the step has ended; guarded by the task's monitor. */
    boolean done;

    /** The message key of the step, shown while it runs. */
    protected abstract String getName( );

    public abstract void execute( )
        throws InterruptedException;

    /** Whether the step has anything to do. */
    protected boolean isReady( )
    { return true; }

    /** A step that must not be cut short by the user. */
    protected boolean isNonInterruptible( )
    { return false; }

    @Override
    public void run( )
    { new ShutdownTaskRunner( this ).run( ); }
}
