/*
 * Builds the text of a PortfolioSync margin-sensitivity query and registers who waits for its
 * answer. getRegisteredRequestQuery puts the observer in the client's pending map under the given
 * id, then appends to the portfolio XML an OptionNotionals block and a Spreads block, each only
 * when its map is not null. The header carries msglen, the body's character count, and priceShift
 * only when one is set. The body follows ";\r\n" and ends with "\ncmd=END;".
 */
package app;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;
import java.util.Set;

/**
 * The PortfolioSync query of how the margin of a portfolio changes when prices shift: the shift,
 * the options' notional values and the spreads (labelled sets of contracts) follow the portfolio.
 * The observer waits under the query's id for the answer.
 */
class MarginSensitivityRequest extends AbstractPortfolioSyncRequest {

	final RiskRequestClient client;
	final PortfolioSyncObserver observer;
	final String portfolioXml;
	final Double priceShift;
	final Map<ContractID, Double> optionNotionals;
	final Map<String, Set<ContractID>> spreads;

	MarginSensitivityRequest(RiskRequestClient client, PortfolioSyncObserver observer, String portfolioXml, Double priceShift,
			Map<ContractID, Double> optionNotionals, Map<String, Set<ContractID>> spreads) {
		super(null);
		this.client = client;
		this.observer = observer;
		this.portfolioXml = portfolioXml;
		this.priceShift = priceShift;
		this.optionNotionals = optionNotionals;
		this.spreads = spreads;
	}

	@Override
	public String getRegisteredRequestQuery(long requestId) {
		// This runs every time the query text is built, so each id gets the observer.
		RiskRequestClient.getPendingObservers(client).put(requestId, observer);
		StringBuilder body = new StringBuilder(portfolioXml);
		if (optionNotionals != null) {
			body.append("<OptionNotionals>\n");
			for (Map.Entry<ContractID, Double> entry : optionNotionals.entrySet()) {
				body.append("<Notional conid=\"").append(entry.getKey()).append("\">").append(entry.getValue()).append("</Notional>\n");
			}
			body.append("</OptionNotionals>\n");
		}
		if (spreads != null) {
			body.append("<Spreads>\n");
			for (Map.Entry<String, Set<ContractID>> entry : spreads.entrySet()) {
				StringBuilder conids = new StringBuilder();
				for (ContractID conid : entry.getValue()) {
					// The first contract gets no separator and each later one a comma before it,
					// so a spread of two contracts reads "a,b".
					conids.append(conids.length() == 0 ? "" : ",").append(conid);
				}
				body.append("<Spread label=\"").append(entry.getKey()).append("\">").append(conids).append("</Spread>\n");
			}
			body.append("</Spreads>\n");
		}
		// msglen counts the body only, not the closing "\ncmd=END;" after it.
		return "otype=0&query=cmd=PortfolioSync^msglen=" + body.length() + "^request=marginSensitivity"
				+ (priceShift == null ? "" : "^priceShift=" + priceShift) + ";\r\n" + body + "\ncmd=END;";
	}
}
