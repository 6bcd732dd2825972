package app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeListener;

import portfolio.PortfolioChangeEvent;

/**
 * A set of positions, one for each account and contract, in the order they were added. The
 * portfolio listeners are told of each position added, changed or removed.
 */
public class PositionSet implements PortfolioModel, PortfolioUpdateSink {

	private final Map<List<Object>, AccountPosition> m_positions = new LinkedHashMap<List<Object>, AccountPosition>();

	private final List<ChangeListener> m_listeners = new CopyOnWriteArrayList<ChangeListener>();

	private String m_name;

	private boolean m_real;

	private boolean m_accountSpecific;

	@Override
	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	@Override
	public boolean isReal() {
		return m_real;
	}

	@Override
	public boolean isAccountSpecific() {
		return m_accountSpecific;
	}

	public void addPortfolioListener(ChangeListener l) {
		m_listeners.add(l);
	}

	public void removePortfolioListener(ChangeListener l) {
		m_listeners.remove(l);
	}

	private void fire(PortfolioChangeEvent.EventType type, AccountPosition position) {
		PortfolioChangeEvent e = new PortfolioChangeEvent(this, type, position);
		for (ChangeListener l : m_listeners) {
			l.stateChanged(e);
		}
	}

	/** Puts the position in, replacing the one of its account and contract, and tells the listeners. */
	public synchronized void putPosition(AccountPosition position) {
		AccountPosition old = m_positions.put(key(position.getAccountCode(), position.getId()), position);
		fire(old == null ? PortfolioChangeEvent.EventType.s_ADD : PortfolioChangeEvent.EventType.s_MODIFY, position);
	}

	public void add(AccountPosition position) {
		putPosition(position);
	}

	public void addPosition(AccountPosition position) {
		putPosition(position);
	}

	public void update(AccountPosition position) {
		putPosition(position);
	}

	public void updatePosition(AccountPosition position) {
		putPosition(position);
	}

	/** The position of the contract, the first one put in, or null. */
	public synchronized AccountPosition getPosition(int id) {
		List<AccountPosition> held = getPositionsFor(id);
		return held.isEmpty() ? null : held.get(0);
	}

	/** The account's position in the contract, or null. */
	public synchronized AccountPosition getPosition(String account, int id) {
		return m_positions.get(key(account, id));
	}

	private static List<Object> key(String account, int id) {
		return Arrays.<Object>asList(account, Integer.valueOf(id));
	}

	public AccountPosition find(int id) {
		return getPosition(id);
	}

	public AccountPosition findEntry(int id) {
		return getPosition(id);
	}

	/**
	 * Asks for the position of the update's account; the callback is run once the portfolio has it.
	 * The positions are kept here, so it has it at once.
	 */
	public void requestUpdate(AccountPosition update, Runnable callback) {
		callback.run();
	}

	/** The position a portfolio update has brought for the contract, or null. */
	public AccountPosition getUpdate(int id) {
		return getPosition(id);
	}

	public boolean contains(int id) {
		return getPosition(id) != null;
	}

	public boolean containsContract(int conid) {
		return contains(conid);
	}

	/** The positions held in the contract. */
	public synchronized List<AccountPosition> getPositionsFor(int conid) {
		List<AccountPosition> result = new ArrayList<AccountPosition>();
		for (AccountPosition p : m_positions.values()) {
			if (p.getConid() == conid) {
				result.add(p);
			}
		}
		return result;
	}

	/** A copy of the positions, in order. */
	public synchronized Collection<AccountPosition> getPositions() {
		return new ArrayList<AccountPosition>(m_positions.values());
	}

	public Collection<AccountPosition> positions() {
		return getPositions();
	}

	public Iterator<AccountPosition> positionIterator() {
		return getPositions().iterator();
	}

	public synchronized Set<Integer> positionIds() {
		Set<Integer> ids = new LinkedHashSet<Integer>();
		for (AccountPosition p : m_positions.values()) {
			ids.add(Integer.valueOf(p.getId()));
		}
		return ids;
	}

	public synchronized int getPositionCount() {
		return m_positions.size();
	}

	public int positionCount() {
		return getPositionCount();
	}

	/** Whether any position holds a quantity. */
	public synchronized boolean hasOpenPosition() {
		for (AccountPosition p : m_positions.values()) {
			if (p.hasPosition()) {
				return true;
			}
		}
		return false;
	}
}
