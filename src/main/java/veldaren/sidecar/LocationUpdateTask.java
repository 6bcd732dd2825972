/*
 * Runnable that calls updateLocation on its TableSidecarStrategy when run.
 */
package veldaren.sidecar;

class LocationUpdateTask implements Runnable {
    final TableSidecarStrategy host;

    LocationUpdateTask(TableSidecarStrategy host){
    	this.host = host;
    }
	
	public void run() {
		host.updateLocation();
	}
}
