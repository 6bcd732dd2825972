package feature.optionselector;

/**
 * Applies observing status to the tab
 */
class ObservingStatusTask implements Runnable {

	/** Tab panel */
	final OptionSelectorContextTab	tab;

	/** Observing status */
	final boolean			observing;

	/**
	 * Create task
	 * 
	 * @param tab
	 *            This tab
	 * @param observing
	 *            Status flag
	 */
	ObservingStatusTask(OptionSelectorContextTab tab, boolean observing) {

		this.tab = tab;
		this.observing = observing;
	}

	/** Apply observing status */
	@Override
	public void run() {
		// setObserving decides whether the value changed and whether listeners hear about it.
		tab.setObserving(observing);
	}
}
