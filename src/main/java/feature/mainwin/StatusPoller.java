/*
 * Polling loop run on StatusTimer's thread: it publishes the status time, sleeps one second and
 * repeats until interrupted.
 */
package feature.mainwin;

class StatusPoller implements Runnable {

    final StatusTimer owner;

    StatusPoller(StatusTimer timer) {
        owner = timer;
    }

    @Override
    public void run() {
        // checkMode is read once when the loop starts; a nonzero value makes it publish once,
        // sleep once and return.
        int flag = ToolbarType.checkMode;
        try {
            while (!Thread.interrupted()) {
                try {
                    owner.publishStatusTime();
                    Thread.sleep(1000L);
                    if (flag == 0) {
                        continue;
                    }
                    return;

                } catch (InterruptedException ex) {
                    // An interrupt during sleep is rethrown so the outer catch ends the loop
                    // quietly.
                    throw ex;
                }
            }
        } catch (InterruptedException ignored) {
            // interrupted by stop(): end polling
        }
    }

}
