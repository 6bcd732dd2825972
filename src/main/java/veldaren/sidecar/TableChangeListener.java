/*
 * Any change to the watched table model, of any kind, makes the host's sidecar update.
 */
package veldaren.sidecar;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener {
    final TableSidecarStrategy host;

    TableChangeListener(TableSidecarStrategy host){
    	this.host = host;
    }

	@Override
	public void tableChanged(TableModelEvent e) {
		host.getSidecar().update();	
	}

}
