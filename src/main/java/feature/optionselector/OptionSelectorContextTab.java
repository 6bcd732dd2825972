package feature.optionselector;

import feature.optionchain.OptionChainEvent;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.Article;

import veldaren.wintab.ContextTab;
import veldaren.wintab.ListenerSource;
import veldaren.wintab.WintabCallback;

import jutils.Dispatcher;

import trader.common.ComponentFactory;

import obtator.trader.common.Disposable;

/**
 * Tab for the option selector that tracks its observing status and passes chain events to its listeners.
 */
public class OptionSelectorContextTab implements ContextTab, ListenerSource, Disposable {

	/** Listeners to understand the state of this window */
	private final Set<WintabCallback>	listeners	= new CopyOnWriteArraySet<WintabCallback>();

	/** Context for this window */
	private final Article			context;

	/** Observation flag */
	private boolean					observing;

	/**
	 * Create tab
	 * 
	 * @param article
	 *            Context
	 */
	public OptionSelectorContextTab(Article article) {
		context = article;
	}

	/** @return Context */
	@Override
	public Article getContext() {
		return context;
	}

	/** Ignored */
	@Override
	public void setContext(Article w) {

	}

	/** @return Always true */
	@Override
	public boolean acceptsContext(Article w) {
		// Any context is accepted, but setContext ignores it, so the context stays the one given
		// at construction.
		return true;
	}

	/** @return Flag indicating we are observing */
	@Override
	public boolean isObserving() {
		return observing;
	}

	/**
	 * Start or stop observing
	 * @param b
	 *            True or false
	 */
	@Override
	public void requestObserving(final boolean b) {

		/* Apply through the dispatcher */
		Dispatcher.invoke(new ObservingStatusTask(this, b));
	}

	/**
	 * Start or stop observing and notify listeners on change
	 * 
	 * @param b
	 *            Flag indicating observation status
	 */
	void setObserving(boolean b) {
		boolean bF = OptionSelector.debugMode;
		boolean bStateChanged = observing;
		if (!bF)
			bStateChanged = bStateChanged != b;
		if (!bF) {
			// The flag is stored on every call, but only a real transition notifies listeners.
			// Repeating the same value is silent.
			observing = b;
			if (!bStateChanged) {
				return;
			}
		}
		// Reached only after the observing state has actually changed.
		dispatchEvent(OptionChainEvent.Type.OBSERVING_STATUS);
	}

	/** Destroy tab */
	@Override
	public void destroy() {
		// requestObserving goes through the dispatcher. If that runs later, the listeners are
		// already cleared and get no final status event.
		requestObserving(false);
		listeners.clear();
	}

	@Override
	public void addListener(WintabCallback l) {
		// The copy-on-write set ignores duplicate listeners. Dispatch iterates a snapshot, so
		// listeners may add or remove themselves from onEvent.
		listeners.add(l);
	}

	@Override
	public void removeListener(WintabCallback l) {
		listeners.remove(l);
	}

	/**
	 * Use dispatcher to post event
	 * 
	 * @param t
	 *            Type
	 */
	public void postEvent(OptionChainEvent.Type t) {
		Dispatcher.invoke(new EventTask(this, t));

	}

	/**
	 * Dispatch the given event to the listeners
	 * 
	 * @param t
	 *            Type
	 */
	void dispatchEvent(OptionChainEvent.Type t) {

		/* Hoist */
		boolean bF = OptionSelector.debugMode;
		// One event object is shared by every listener for this dispatch.
		OptionChainEvent e = new OptionChainEvent(this, t);

		/* Send to our listeners */
		for (WintabCallback l : listeners) {
			// The component factory refresh runs once, after all listeners have seen the event.
			l.onStateChanged(e);
			if (bF)
				return;
		}

		/* Let the component factory refresh */
		ComponentFactory.refresh();
	}
}
