package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;
import com.ib.nia.model.data.ModelVolatility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The organizer's node of a contract: the volatilities it was given, the newest of which is its
 * current one, and whether it must be valued again. Valuing it takes the current volatility;
 * its listeners are told when its values changed.
 */
public class ContractNode {

	private final Contract contract;
	private final List<ModelVolatility> volatilities = new ArrayList<ModelVolatility>();
	private final List<Line> lines = new CopyOnWriteArrayList<Line>();
	private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();
	private volatile boolean dirty = true;
	private volatile ModelVolatility valuedVolatility;

	public ContractNode(Contract contract) {
		this.contract = contract;
	}

	public Contract getContract() {
		return contract;
	}

	/** Adds the volatility; it becomes the current one unless a newer one is held already. */
	public synchronized void addVolatility(ModelVolatility volatility) {
		volatilities.add(volatility);
		dirty = true;
	}

	/** The newest volatility (by its time; the later added of two alike); null while none. */
	public synchronized ModelVolatility getCurrentVolatility() {
		ModelVolatility current = null;
		for (ModelVolatility v : volatilities) {
			if (current == null || v.getTimestamp() >= current.getTimestamp()) {
				current = v;
			}
		}
		return current;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/** Values the node with its current volatility. */
	public synchronized void recalculate() {
		valuedVolatility = getCurrentVolatility();
		dirty = false;
	}

	/** The volatility the node was last valued with; null before its first valuation. */
	public ModelVolatility getValuedVolatility() {
		return valuedVolatility;
	}

	/** The lines the node is valued along. */
	public Collection<Line> getLines() {
		return lines;
	}

	public void addLine(Line line) {
		lines.add(line);
	}

	public void addListener(Runnable listener) {
		listeners.add(listener);
	}

	public void notifyListeners() {
		for (Runnable listener : listeners) {
			listener.run();
		}
	}
}
