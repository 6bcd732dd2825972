package app;

/**
 * Counts the steps of a contract query (contracts, batch, details): when all three are done the
 * query stops loading and its contracts are ready.
 */
class QueryStepListener implements StepListener {

	private static final int STEPS = 3;

	private final ContractQueryTask task;
	private int done;

	QueryStepListener(ContractQueryTask task) {
		this.task = task;
	}

	public void onStepDone() {
		synchronized (this) {
			if (++done < STEPS) {
				return;
			}
			done = 0;
		}
		task.setLoading(false);
		task.onEcQueryDone();
	}
}
