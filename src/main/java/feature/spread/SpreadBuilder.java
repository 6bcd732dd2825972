package feature.spread;

import elrelin.SecDef;
import elrelin.DerivativeRow;
import jclient.Account;
import jclient.AppContext;
import jclient.Article;
import jcomb.ActivityMonitorWidget;
import jcomb.ComboLeg;
import jfix.Side;
import trader.common.data.ArticleCallback;

/**
 * Builds a spread of a named strategy on an underlying. For an EFP the spread buys the underlying
 * and sells the future of the chosen row (its tag holds the future's definition).
 */
public class SpreadBuilder {

	private SpreadBuilder() {
	}

	public static void create(ArticleCallback callback, String strategy, String underlyingSymbol, DerivativeRow future, Account account) {
		Object tag = future == null ? null : future.getTag();
		if (!(tag instanceof SecDef) || underlyingSymbol == null) {
			callback.onFailure("no future for " + strategy + " on " + underlyingSymbol);
			return;
		}
		Article futureArticle = AppContext.getInstance().getArticles().fromSecDef((SecDef) tag);
		Article stock = AppContext.getInstance().getArticles().findBySymbol(underlyingSymbol);
		ActivityMonitorWidget legs = new ActivityMonitorWidget(underlyingSymbol, "SMART");
		ComboLeg stockLeg = new ComboLeg(1, Side.SIDE_BUY, underlyingSymbol);
		stockLeg.setContract(stock);
		legs.addLeg(stockLeg);
		ComboLeg futureLeg = new ComboLeg(1, Side.SIDE_SELL, futureArticle.getSymbol());
		futureLeg.setContract(futureArticle);
		legs.addLeg(futureLeg);
		callback.onSuccess(Article.combo(strategy + " " + underlyingSymbol, legs));
	}
}
