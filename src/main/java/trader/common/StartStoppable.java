/*
 * Lifecycle interface for objects that can be started and stopped.
 */
package trader.common;

public interface StartStoppable
{
    public void start();
    
    public void stop();
}
