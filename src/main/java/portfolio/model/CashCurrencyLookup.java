/*
 * Handles lookup replies for a cash line's currency. On a matching ticker it tracks and logs the
 * quote, stores it by contract id, adds the account's balance to the model's amounts, adds the
 * contract and drops itself from pending lookups. Every reply, whether it matches or fails, ends
 * in checkDone.
 */
package portfolio.model;

import jalrotor.CashLine;

import jclient.Article;
import jclient.MarketRecord;

import jutils.ChartUtils;

class CashCurrencyLookup implements QuoteListener {
	final PortfolioModel model;
	final CashLine account;

	CashCurrencyLookup(PortfolioModel model, CashLine line) {
		this.model = model;
		this.account = line;
	}
	
	@Override
	public void onQuote(String tkr, Article quote) {
		if (ChartUtils.isSame( tkr, account.getCurrency())) {
			PortfolioModel.getQuoteTracker( model).track( quote);
					MarketRecord market = quote.getMarketRecord();
					
					PortfolioModel.log( model, "Ec currency %s is %s mark=%s bid=%s ask=%s close=%s",
							new Object[] {
							tkr, 
							PortfolioModel.describe( quote),
							market.getMark(),
							market.getBid(),
							market.getAsk(),
							market.getClose()
							});

					PortfolioModel.getContracts( model).put( quote.getConid(), quote);
					
					double amount = PortfolioModel.getBalanceProvider().getBalance( account.getAccountKey(), tkr);
					Integer conId = quote.getConid();
					// Amounts add up per contract id, so balances of 100 and 50 for one conid
					// store 150.
					if (PortfolioModel.getAmounts( model).containsKey( conId))
						PortfolioModel.getAmounts( model).put( conId, amount + (Double)PortfolioModel.getAmounts( model).get( quote.getConid()) );
					else
						PortfolioModel.getAmounts( model).put( conId, amount);
					PortfolioModel.addContract( model, quote);
					
					// Removal comes last, so checkDone never finds this lookup gone before its
					// amount is recorded.
					PortfolioModel.getPendingLookups( model).remove( this);

		}
		model.checkDone();
	}

	@Override
	public void onLookupFailed(String tkr) {
		if (ChartUtils.isSame( tkr, account.getCurrency())) {
			ChartUtils.print( " failed to lookup crrency pair for " + tkr);
			PortfolioModel.getPendingLookups( model).remove( this);
		}		
		model.checkDone();
	}

	@Override
	public String toString() {
		return "CP" + System.identityHashCode(this);
	}
	
}
