package trader.common;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;
import jfix.ContractFields;

/**
 * The price that a contract stands at now: the bid of its market record, else its last price,
 * else the price the article was given; NaN for a contract the client does not know.
 */
public final class ContractPrices {
	private ContractPrices() {
	}

	public static double priceOf(ContractFields contract) {
		Article article = contract instanceof Article ? (Article) contract : null;
		if (article == null && contract != null) {
			try {
				article = AppContext.getInstance().getArticles().find(Integer.parseInt(contract.getSecurityId()));
			} catch (NumberFormatException e) {
				article = null;
			}
		}
		if (article == null) {
			return Double.NaN;
		}
		MarketRecord record = article.getRecord();
		if (record != null && record.getBid() > 0) {
			return record.getBid();
		}
		if (record != null && record.getLast() > 0) {
			return record.getLast();
		}
		return article.getPrice();
	}
}
