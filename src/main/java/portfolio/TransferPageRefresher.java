/*
 * Final step after transfers are added: it logs their count, closes the progress monitor, sorts
 * the panel's model rows with the panel's comparator, notifies the table, and then destroys the
 * worker queue.
 */
package portfolio;

import java.util.Collections;
import java.util.List;

import javax.swing.ProgressMonitor;

import jutils.thread.BoundedQueue;

class TransferPageRefresher implements Runnable {
	final TransferPanel owner;
	final List transfers;
	final ProgressMonitor progressMonitor;
	final BoundedQueue worker;
	
	TransferPageRefresher(TransferPanel owner, List transfers, ProgressMonitor progressMonitor, BoundedQueue worker) {
		this.owner = owner;
		this.transfers = transfers;
		this.progressMonitor = progressMonitor;
		this.worker = worker;
	}

	public void run() {
		jutils.ChartUtils.log("added " + transfers.size() + " transfer to page");  
		progressMonitor.close();  
		// The row list is sorted in place before the change event fires, so listeners see rows
		// already in comparator order.
		Collections.sort(owner.getModel().getData().getRows(), TransferPanel.rowComparator());  
		owner.getModel().fireTableDataChanged();
		worker.destroy();
	}

}
