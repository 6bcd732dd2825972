/*
 * Holds one chain event type for a tab, so that running the task later makes the tab dispatch that
 * event to its listeners.
 */
package feature.optionselector;

import feature.optionchain.OptionChainEvent;

class EventTask implements Runnable {

	/** Event type */
	final OptionChainEvent.Type	type;

	/** Tab panel */
	final OptionSelectorContextTab	tab;

	EventTask(OptionSelectorContextTab tab, OptionChainEvent.Type type) {
		this.tab = tab;
		this.type = type;
	}

	@Override
	public void run() {
		tab.dispatchEvent(type);
	}
}
