package app;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;

import ia.jalvatra.JalvaTra;

import jclient.Article;
import jclient.ClassLogger;

import jutils.ChartUtils;

/**
 * The contract query of a batch of a portfolio's positions: once the contracts are checked they go
 * into the analyzer's hierarchy, and once their details are there the analyzer refreshes them.
 */
class BatchContractQuery extends ContractQueryTask {

	private final PortfolioAnalyzer analyzer;
	private final ClassLogger logger;
	private final Collection<ContractID> batch;

	BatchContractQuery(PortfolioAnalyzer analyzer, JalvaTra jalvaTra, ClassLogger logger, Collection<ContractID> conids, PositionSet portfolio, Collection<ContractID> batch) {
		super(jalvaTra, null, conids, portfolio);
		this.analyzer = analyzer;
		this.logger = logger;
		this.batch = new ArrayList<ContractID>(batch);
	}

	@Override
	protected void setLoading(boolean loading) {
		ChartUtils.log(logger + ": " + (loading ? "loading " : "loaded ") + batch.size() + " contracts | " + getRequestKey(this));
	}

	@Override
	protected void onBatchQueryFailed() {
		ChartUtils.warn("IA: contracts not checked in time, " + batch.size() + " stay unresolved | " + getRequestKey(this));
		analyzer.loadContracts(batch);
		analyzer.batchDone(this);
	}

	@Override
	protected void onBatchQueryDone() {
		analyzer.loadContracts(batch);
		// With no mandatory contracts no further step runs.
		if (getMandatoryIds(this).isEmpty()) {
			analyzer.batchDone(this);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onEcQueryDone() {
		analyzer.refreshContracts(new ArrayList<Article>(getItems(this)));
		analyzer.batchDone(this);
	}
}
