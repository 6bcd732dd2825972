package feature.combo.position;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrotor.def.AccountSpec;

import jclient.AppContext;

import jfix.ComboPositionMap;
import jfix.Handler;
import jfix.Message;

import pelbetec.selection.SelectionEvent;

import portfolio.PortfolioChangeEvent;

/**
 * The combo positions of the accounts, as the server reports them (a message of type 6040=134,
 * read by jfix.ComboPositions): each report replaces what an account held. Its listeners are told
 * of each position that came, changed or went.
 */
public class ComboPositions {

	private final List<ChangeListener> m_listeners = new CopyOnWriteArrayList<ChangeListener>();

	private final Map<AccountSpec, ComboPositionMap> m_held = new LinkedHashMap<AccountSpec, ComboPositionMap>();

	private final ComboPositionRegistry m_registry = new ComboPositionRegistry(this);

	/** Takes the combo positions that the server reports. */
	public final Handler FEED = new Handler() {
		public void handle(Message message) {
			update(new jfix.ComboPositions(message));
		}
	};

	/** Whether combo positions are shown at all. */
	public static boolean isEnabled() {
		return AppContext.getInstance().getFeatures().isComboPositionsEnabled();
	}

	/** The accounts of the report hold what it lists, and no other combination. */
	void update(jfix.ComboPositions report) {
		List<ComboPositionChangeEvent> events = new ArrayList<ComboPositionChangeEvent>();
		synchronized (m_held) {
			for (AccountSpec account : report.getAccountSpecs()) {
				ComboPositionMap now = report.getBucket(account);
				ComboPositionMap before = m_held.put(account, now);
				for (String key : now.getKeys()) {
					ComboPosition was = before == null ? null : before.getPosition(key);
					ComboPosition position = now.getPosition(key);
					events.add(was == null ? new ComboPositionChangeEvent(PortfolioChangeEvent.EventType.s_ADD, position)
						: new ComboPositionChangeEvent(PortfolioChangeEvent.EventType.s_MODIFY, position, was.getQuantity()));
				}
				if (before != null) {
					for (String key : before.getKeys()) {
						if (now.getPosition(key) == null) {
							events.add(new ComboPositionChangeEvent(PortfolioChangeEvent.EventType.s_REMOVE, before.getPosition(key)));
						}
					}
				}
			}
		}
		for (ComboPositionChangeEvent event : events) {
			fireChanged(event);
		}
	}

	/** The combo positions held, account by account. */
	public List<ComboPosition> getPositions() {
		List<ComboPosition> positions = new ArrayList<ComboPosition>();
		synchronized (m_held) {
			for (ComboPositionMap held : m_held.values()) {
				positions.addAll(held.getPositions());
			}
		}
		return positions;
	}

	/**
	 * Asks which combo position to close, among those whose legs the client knows, and opens the
	 * spread builder that closes it; without one, says that there is none.
	 */
	public void closeChosen(Component parent) {
		List<ComboBucket> held = new ArrayList<ComboBucket>();
		List<String> names = new ArrayList<String>();
		for (ComboPosition position : getPositions()) {
			if (position instanceof ComboBucket && position.getArticle() != null) {
				ComboBucket bucket = (ComboBucket) position;
				held.add(bucket);
				StringBuilder name = new StringBuilder(bucket.getAccount().getAccountId() + ": " + (int) bucket.getQuantity() + " of");
				for (jcomb.ComboLeg leg : bucket.getArticle().getCombo()) {
					name.append(leg.getSide() == '2' ? " -" : " +").append((int) leg.getRatio()).append(' ').append(leg.getContract().getDescription());
				}
				names.add(name.toString());
			}
		}
		if (held.isEmpty()) {
			JOptionPane.showMessageDialog(parent, "No combo position is held");
			return;
		}
		Object chosen = JOptionPane.showInputDialog(parent, "Combo position to close", "Close combo position",
			JOptionPane.QUESTION_MESSAGE, null, names.toArray(), names.get(0));
		if (chosen != null) {
			ComboBucket bucket = held.get(names.indexOf(chosen));
			m_registry.close(bucket, bucket.getAccount(), SelectionEvent.from(parent));
		}
	}

	/** The position held at IB in the combination's contract, or null when none is held. */
	public static portfolio.PortfolioItem getPortfolioItem(jclient.Article combo) {
		return combo == null ? null : jalrotor.PortfolioType.IB.portfolio().getPosition(combo.getConid());
	}

	public void addListener(ChangeListener l) {
		m_listeners.add(l);
	}

	/** The listener hears of the changes until the subscription returned is destroyed. */
	public obtator.trader.common.Destroyable subscribe(final ChangeListener l) {
		addListener(l);
		return new obtator.trader.common.Destroyable() {
			public void destroy() {
				removeListener(l);
			}
		};
	}

	public void removeListener(ChangeListener l) {
		m_listeners.remove(l);
	}

	/** Tells the listeners of a change. */
	public void fireChanged(ChangeEvent e) {
		for (ChangeListener l : m_listeners) {
			l.stateChanged(e);
		}
	}
}
