package feature.optionexercise.suggestion;

/**
 * Runs when a suggestion set has had no listener for its timeout: the held subscription lapses
 * (the set drops its data, so the next listener opens a new one), then the caller's reload runs.
 */
class TimeoutTask implements Runnable {

	private final OptionExerciseSuggestionSet owner;
	private final Runnable reload;

	TimeoutTask(OptionExerciseSuggestionSet owner, Runnable reload) {
		this.owner = owner;
		this.reload = reload;
	}

	@Override
	public void run() {
		owner.refresh();
		if (reload != null) {
			reload.run();
		}
	}
}
