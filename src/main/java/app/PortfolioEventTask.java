package app;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collections;

import portfolio.PortfolioChangeEvent;

/**
 * Applies a change of the analyzed portfolio on the engine's feed thread: added or modified
 * positions are analyzed, a removed one refreshed, and a reset or a portfolio update reloads.
 */
class PortfolioEventTask implements Runnable {

	private final PortfolioAnalyzer analyzer;
	private final PortfolioChangeEvent event;

	PortfolioEventTask(PortfolioAnalyzer analyzer, PortfolioChangeEvent event) {
		this.analyzer = analyzer;
		this.event = event;
	}

	public void run() {
		switch (event.getType()) {
		case s_ADD:
		case s_MODIFY:
			analyzer.addContracts(Collections.singletonList(event.getPosition()));
			break;
		case s_REMOVE:
			analyzer.refreshContract(new ContractID(event.getPosition().getConid()));
			break;
		case s_RESET:
			analyzer.start();
			break;
		default:
			analyzer.addContracts(new ArrayList<AccountPosition>(analyzer.getPortfolio().getPositions()));
			break;
		}
	}
}
