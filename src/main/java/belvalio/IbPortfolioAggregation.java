package belvalio;

import app.AccountPosition;
import app.PositionRecord;

import jalrotor.PortfolioType;

import jclient.Article;

/**
 * No aggregation: the values are those of the positions held at IB.
 */
final class IbPortfolioAggregation extends NoAggregation {

	@Override
	protected PortfolioType getPortfolioType() {
		return PortfolioType.IB;
	}

	/** The position held in the contract, at the price it was entered at. */
	@Override
	protected PositionRecord getPositionRecord(Article contract) {
		AccountPosition position = PortfolioType.IB.portfolio().find(contract.getConid());
		PositionRecord record = new PositionRecord(contract.getConid(), position == null ? 0 : position.getQuantity());
		if (position != null) {
			record.setPrice(position.getPrice());
		}
		return record;
	}
}
