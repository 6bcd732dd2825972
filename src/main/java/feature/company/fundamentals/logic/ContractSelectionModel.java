/*
 * Holds one chosen contract and hands each registered ChangeListener an event whose source is this
 * model every time setContract runs.
 */
package feature.company.fundamentals.logic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Article;

/**
 * The contract chosen in a contract panel; its listeners are told when it changes.
 */
public class ContractSelectionModel {

	private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
	private Article contract;

	public Article getContract() {
		return contract;
	}

	public void setContract(Article contract) {
		this.contract = contract;
		// Listeners hear of every call, even one that sets the same contract again; one added
		// during the loop is first told next time.
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : listeners) {
			listener.stateChanged(event);
		}
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}
}
