/*
 * Runnable that stops the captured order runner when run.
 */
package talrenex;

class StopTask implements Runnable
{
    final OrderRunner runner;
    
    StopTask(final OrderRunner runner) {
        this.runner = runner;
    }
    
    @Override
    public void run() {
        this.runner.stop();
    }
}
