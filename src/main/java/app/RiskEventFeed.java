package app;

import com.ib.jolt.util.Destroyable;

import ia.jalvatra.JalvaTra;

/**
 * The feed of the risk engine. It keeps the positions requested for analysis, and those of the
 * last closed analysis window, so that a new window starts from them.
 */
public class RiskEventFeed implements Destroyable {

	private final JalvaTra m_jalvaTra;

	private final ManagerSupplier m_registry;

	private PositionSet m_cachedPositions;

	private PositionSet m_requestPositions = new PositionSet();

	public RiskEventFeed(JalvaTra jalvaTra, ManagerSupplier registry) {
		m_jalvaTra = jalvaTra;
		m_registry = registry;
	}

	/** The feed of the current session. */
	public static RiskEventFeed getInstance() {
		return RiskServices.current().getEventFeed();
	}



	/** The manager of the portfolios under analysis. */
	public ManagerSupplier getPortfolioManager() {
		return m_registry;
	}

	/** The positions of the last closed window, or null when none was closed. */
	public PositionSet getCachedPositions() {
		return m_cachedPositions;
	}

	/** The positions requested for the next analysis. */
	public PositionSet getRequestPositions() {
		return m_requestPositions;
	}

	/** Keeps the requested positions for the next window and starts a new request. */
	/** Forgets the positions when the session stops. */
	public void destroy() {
		m_cachedPositions = null;
		m_requestPositions = new PositionSet();
	}

	public void onWindowClosing() {
		m_cachedPositions = m_requestPositions;
		m_requestPositions = new PositionSet();
	}
}
