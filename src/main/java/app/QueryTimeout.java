package app;

import jutils.ChartUtils;

/**
 * Fails a contract query whose mandatory contracts were not all checked in time.
 */
class QueryTimeout implements Runnable {

	private final ContractQueryTask task;

	QueryTimeout(ContractQueryTask task) {
		this.task = task;
	}

	public void run() {
		synchronized (task) {
			if (ContractQueryTask.getPendingCount(task) != 0) {
				return;
			}
			ContractQueryTask.setPendingCount(task, -1);
		}
		ChartUtils.log("IA: contract query timed out | " + ContractQueryTask.getRequestKey(task));
		task.onBatchQueryFailed();
	}
}
