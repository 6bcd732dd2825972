package app;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.Destroyable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ia.jalvatra.JalvaTra;

/**
 * Keeps the analyzer of each portfolio under analysis.
 */
public class ManagerSupplier implements Destroyable {

	private final JalvaTra m_jalvaTra;

	private final Map<PositionSet, PortfolioAnalyzer> m_analyzers = new ConcurrentHashMap<PositionSet, PortfolioAnalyzer>();

	public ManagerSupplier(JalvaTra jalvaTra) {
		m_jalvaTra = jalvaTra;
	}

	/** The registry of the current session. */
	public static ManagerSupplier getInstance() {
		return RiskServices.current().getRegistry();
	}

	/** Makes an analyzer of the portfolio and keeps it until the portfolio is removed. */
	public PortfolioAnalyzer createAnalyzer(PositionSet portfolio) {
		PortfolioAnalyzer analyzer = new PortfolioAnalyzer(portfolio, m_jalvaTra, this);
		m_analyzers.put(portfolio, analyzer);
		return analyzer;
	}

	/** Makes the analyzer of the own portfolio of a login of several accounts. */
	public PortfolioAnalyzer createMultiAccountAnalyzer(PositionSet portfolio) {
		PortfolioAnalyzer analyzer = new MultiAccountAnalysis(portfolio, m_jalvaTra, this);
		m_analyzers.put(portfolio, analyzer);
		return analyzer;
	}

	/** Brings the analyses up to date with the contracts of their positions. */
	public void update() {
		for (PortfolioAnalyzer analyzer : m_analyzers.values().toArray(new PortfolioAnalyzer[0])) {
			for (AccountPosition position : analyzer.getPortfolio().getPositions().toArray(new AccountPosition[0])) {
				analyzer.refreshContract(new ContractID(position.getConid()));
			}
		}
	}

	/** The analysed portfolio of the name, or null when none is. */
	public PositionSet getPortfolio(String name) {
		for (PositionSet portfolio : m_analyzers.keySet()) {
			if (name != null && name.equals(portfolio.getName())) {
				return portfolio;
			}
		}
		return null;
	}

	/** Whether portfolios can be analyzed: only with a risk engine. */
	public boolean isAvailable() {
		return m_jalvaTra != null;
	}

	public void removePortfolio(PositionSet portfolio) {
		m_analyzers.remove(portfolio);
	}

	/** Shuts the analyzers down when the session stops. */
	public void destroy() {
		for (PortfolioAnalyzer analyzer : m_analyzers.values().toArray(new PortfolioAnalyzer[0])) {
			analyzer.shutdown();
		}
		m_analyzers.clear();
	}
}
