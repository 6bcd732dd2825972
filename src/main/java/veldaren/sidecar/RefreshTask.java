package veldaren.sidecar;

/**
 * Runnable wrapper, so updateLocation can be passed to code that takes a task.
 */
class RefreshTask implements Runnable {
    final TableSidecarStrategy host;

    RefreshTask(TableSidecarStrategy host){
    	this.host = host;
    }
	
	public void run() {
		host.updateLocation();
	}
}
