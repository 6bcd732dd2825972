/*
 * Represents a price update for one quote and account between two integer levels. applyUpdate
 * builds a PricedPositionLevel for each level, applies the target level from the quote and the
 * source level, and then prints the update. ContextOrderListener reads the id to stamp orders.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import jclient.Article;
import jclient.currency.PositionLevel;

import jcolumn.style.StyleDecoratedRenderer;

import jutils.ChartUtils;

class PriceUpdate {
	private final Article quote;
	private final int fromLevel;
	private final int toLevel;
	private final double price;
	private final AccountSpec account;
	private final int id;

	private static String describeQuote(Article a2) {
		return StyleDecoratedRenderer.getTextContractDesc( a2);
	}
	
	public PriceUpdate(int id, AccountSpec account, Article quote, double price, 
			int fromLevel, int toLevel ) {
		this.id = id;
		this.account = account;
		this.quote = quote;
		this.price = price;
		this.fromLevel = fromLevel;
		this.toLevel = toLevel;
	}

	void applyUpdate() {
		createUpdate( toLevel).applyFrom( quote, createUpdate( fromLevel ));
		ChartUtils.print( toString() );
	}
	
	@Override
	public String toString() {
		// For id 7 and price 12.5, the price prints right-aligned in twelve characters as 12.50.
		return String.format( "%s Update %s %s at %12.2f from %s to %s", id, account, describeQuote( quote ), price, fromLevel, toLevel);
	}

	private PositionLevel createUpdate( int level) {
		return new PricedPositionLevel( this, level, price, account);
	}

	static int getId(PriceUpdate update) {
		return update.id;
	}

}
