package veldaren.sidecar;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Moves the sidecar again whenever an ancestor of the watched component moves.
 */
class AncestorMoveListener implements AncestorListener {
    final TableSidecarStrategy host;

    AncestorMoveListener(TableSidecarStrategy host){
    	this.host = host;
    }

	@Override
	public void ancestorRemoved(AncestorEvent event) {
		//no need to handle the operation.
	}

	@Override
	public void ancestorAdded(AncestorEvent event) {
		//no need to handle the operation.
	}

	@Override
	public void ancestorMoved(AncestorEvent event) {
		host.updateLocation();
	}
}
