package feature.probabilitylab.model;

import java.awt.Window;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import app.AccountPosition;

import elrelin.TickerEntry;
import elrelin.TickerInputListener;
import elrelin.TickerList;

import feature.probabilitylab.calc.PdfCalc;
import feature.probabilitylab.calc.StrategyCalc;
import feature.probabilitylab.positions.GroupBy;

import jalrotor.models.Callback;

import jfix.SecType;

import jclient.AppContext;
import jclient.Article;
import jclient.ContractRequest;
import jclient.RecordIds;
import jclient.RecordListener;
import jclient.ParentWindowSource;
import jclient.RequestSource;

/**
 * The probability lab's model: the underlying, the expiries of its options and the options of the
 * chosen expiry; from their prices the distribution of the underlying's price at that expiry that
 * the options imply; the distribution the user predicts; and the strategy, an option bought on
 * top of the position held, whose profit and loss at expiry the lab shows. The server's answers
 * are taken on the event thread, where the listeners hear of each change.
 */
public class ProbabilityLabModel implements ProbabilityModelData {

	/**
	 * Which positions the lab's positions sidecar lists: those in the options of the lab's expiry, or all
	 * those in the underlying. Each mode offers its own groupings.
	 */
	public enum PositionViewMode {
		EXPIRY("E", "+ other expiries: {0}", GroupBy.Ungrouped, GroupBy.Type),
		ALL("A", "{0}", GroupBy.Ungrouped, GroupBy.Expiry, GroupBy.Type);

		private final String code;
		private final String otherExpiries;
		private final GroupBy[] groupings;

		PositionViewMode(String code, String otherExpiries, GroupBy... groupings) {
			this.code = code;
			this.otherExpiries = otherExpiries;
			this.groupings = groupings;
		}

		public GroupBy[] groupByArray() {
			return groupings.clone();
		}

		/** The count of positions, prefixed by the mode, for example "E3". */
		public String encodeSize(int size) {
			return code + size;
		}

		/** The text of the footer that names the expiries the view leaves out. */
		public MessageFormat hasOtherExpiriesTag() {
			return new MessageFormat(otherExpiries);
		}
	}

	/** Hears the changes of the model. */
	public interface Listener {
		void modelChanged(ProbabilityLabModel model);
	}

	/** The points of the predicted distribution. */
	private static final int PREDICTION_POINTS = 61;

	private static final double MILLIS_PER_YEAR = 365.0 * 24 * 60 * 60 * 1000;

	private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
	private final RecordListener quotes = new RecordListener() {
		@Override
		public void onRecords(RecordIds ids) {
			recompute();
		}
	};
	/** The options of the underlying by expiry, each list by strike. */
	private final Map<String, List<Article>> chain = new TreeMap<String, List<Article>>();
	private final List<Article> watched = new ArrayList<Article>();
	private Article underlying = Article.NULL;
	private Article strategy = Article.NULL;
	private String expiry;
	private double ownPrice = Double.NaN;
	private double ownVolatility = Double.NaN;
	private ProbabilityModel probabilityModel;
	private String status = "";
	private boolean failed;

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public Article underlying() {
		return underlying;
	}

	/** The option the strategy buys; Article.NULL for none. */
	public Article strategy() {
		return strategy;
	}

	/** The distributions and the strategy of the chosen expiry; null until the prices gave them. */
	public ProbabilityModel probabilityModel() {
		return probabilityModel;
	}

	/** The expiries of the underlying's options, soonest first. */
	public String[] expiries() {
		return chain.keySet().toArray(new String[chain.size()]);
	}

	/** The options of the chosen expiry, by strike; none before they are known. */
	public List<Article> options() {
		List<Article> options = expiry == null ? null : chain.get(expiry);
		return options == null ? new ArrayList<Article>() : options;
	}

	public String expiry() {
		return expiry;
	}

	/** Why the lab shows nothing: the status after a failed look-up or price set; empty else. */
	public String errorText() {
		return failed ? status : "";
	}

	/** The underlying's price now; 0 before it is known. */
	public double marketPrice() {
		return price(underlying);
	}

	/** What the lab waits for, or why it shows nothing; empty once it shows its curves. */
	public String status() {
		return status;
	}

	/**
	 * Looks the symbol up as a stock and takes the one found as the underlying; an unknown symbol
	 * is reported in the status.
	 */
	public void lookUp(final String symbol) {
		status = "Looking up " + symbol;
		failed = false;
		fireChanged();
		AppContext.getInstance().requestDerivatives(null, new ContractRequest(symbol, null, SecType.STK, 0),
			new TickerInputListener() {
				@Override
				public Window getOwnerWindow() {
					return null;
				}

				@Override
				public void apply(ParentWindowSource source, final TickerList tickers, RequestSource requestSource) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							if (tickers == null || tickers.isEmpty()) {
								status = "No contract " + symbol;
								failed = true;
								fireChanged();
							} else {
								setUnderlying(AppContext.getInstance().getArticles().fromSecDef(tickers.get(0)));
							}
						}
					});
				}
			}, null);
	}

	/**
	 * Takes the contract: an option becomes the strategy, on its underlying; any other contract
	 * becomes the underlying, with no strategy.
	 */
	public void setArticle(Article article) {
		if (Article.isNullOrEmpty(article)) {
			return;
		}
		if (!article.isOption()) {
			strategy = Article.NULL;
			setUnderlying(article);
			return;
		}
		strategy = article;
		expiry = article.getExpiry();
		Article base = article.getUnderlying();
		if (base == article) {
			lookUp(article.getSymbol());
		} else {
			setUnderlying(base);
		}
	}

	/** Shows the options of the expiry; an expiry the underlying has no options of is ignored. */
	public void setExpiry(String expiry) {
		if (expiry == null || expiry.equals(this.expiry) || !chain.containsKey(expiry)) {
			return;
		}
		this.expiry = expiry;
		if (!Article.isNull(strategy) && !expiry.equals(strategy.getExpiry())) {
			strategy = Article.NULL;
		}
		watchExpiry();
	}

	/**
	 * The user's prediction: a lognormal distribution around the price with the yearly volatility
	 * in percent. A price or volatility that is not above 0 drops the prediction.
	 */
	public void setPrediction(double price, double volatilityPercent) {
		boolean valid = price > 0 && volatilityPercent > 0;
		ownPrice = valid ? price : Double.NaN;
		ownVolatility = valid ? volatilityPercent / 100 : Double.NaN;
		recompute();
	}

	private void setUnderlying(final Article article) {
		if (!Article.isNull(strategy) && !article.getSymbol().equals(strategy.getSymbol())) {
			strategy = Article.NULL;
		}
		unwatch();
		chain.clear();
		underlying = article;
		probabilityModel = null;
		status = "Loading the options of " + article.getSymbol();
		failed = false;
		fireChanged();
		AppContext.getInstance().requestOptionChain(article, null, new Callback<TickerList>() {
			@Override
			public void execute(final TickerList options) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						if (underlying == article) {
							takeChain(options);
						}
					}
				});
			}
		});
	}

	private void takeChain(TickerList options) {
		for (TickerEntry entry : options) {
			Article option = AppContext.getInstance().getArticles().fromSecDef(entry);
			if (option.getExpiry() != null && yearsTo(option.getExpiry()) > 0) {
				List<Article> list = chain.get(option.getExpiry());
				if (list == null) {
					chain.put(option.getExpiry(), list = new ArrayList<Article>());
				}
				list.add(option);
			}
		}
		for (List<Article> list : chain.values()) {
			Collections.sort(list, new Comparator<Article>() {
				@Override
				public int compare(Article a, Article b) {
					int byStrike = Double.compare(a.getStrike(), b.getStrike());
					return byStrike != 0 ? byStrike : Boolean.compare(!isCall(a), !isCall(b));
				}
			});
		}
		if (chain.isEmpty()) {
			status = "No options of " + underlying.getSymbol();
			failed = true;
			fireChanged();
			return;
		}
		if (expiry == null || !chain.containsKey(expiry)) {
			expiry = chain.keySet().iterator().next();
		}
		watchExpiry();
	}

	/** Asks for the prices of the underlying and of the calls of the expiry. */
	private void watchExpiry() {
		unwatch();
		probabilityModel = null;
		status = "Waiting for the prices of " + underlying.getSymbol() + " " + expiry;
		failed = false;
		watched.add(underlying);
		for (Article option : chain.get(expiry)) {
			watched.add(option);
		}
		for (Article article : watched) {
			article.getMarketRecord().addListener(quotes);
		}
		fireChanged();
		recompute();
	}

	private void unwatch() {
		for (Article article : watched) {
			article.getMarketRecord().removeListener(quotes);
		}
		watched.clear();
	}

	/** Stops the prices the model asked for. */
	public void destroy() {
		unwatch();
		listeners.clear();
	}

	/**
	 * Computes the distributions and the strategy again from the prices known: the implied
	 * distribution needs the underlying's price and those of four calls or more.
	 */
	void recompute() {
		if (expiry == null || !chain.containsKey(expiry)) {
			return;
		}
		double spot = price(underlying);
		TreeMap<Double, Double> calls = new TreeMap<Double, Double>();
		for (Article option : chain.get(expiry)) {
			double price = price(option);
			if (isCall(option) && price > 0) {
				calls.put(Double.valueOf(option.getStrike()), Double.valueOf(price));
			}
		}
		if (!(spot > 0) || calls.size() < 4) {
			fireChanged();
			return;
		}
		double[] strikes = new double[calls.size()];
		double[] prices = new double[calls.size()];
		int i = 0;
		for (Map.Entry<Double, Double> e : calls.entrySet()) {
			strikes[i] = e.getKey().doubleValue();
			prices[i++] = e.getValue().doubleValue();
		}
		PdfCalc implied;
		try {
			implied = PdfCalc.implied(strikes, prices);
		} catch (IllegalArgumentException e) {
			status = "The call prices of " + expiry + " give no distribution";
			failed = true;
			probabilityModel = null;
			fireChanged();
			return;
		}
		PdfCalc prediction = ownPrice > 0 ? PdfCalc.lognormal(ownPrice, ownVolatility, yearsTo(expiry), PREDICTION_POINTS) : null;
		StrategyCalc position = new StrategyCalc();
		StrategyCalc withStrategy = new StrategyCalc();
		addPosition(position, spot);
		addPosition(withStrategy, spot);
		int multiplier = Article.isNull(strategy) ? 1 : Math.max(1, strategy.getMultiplier());
		StrategyEntry[] strategies = StrategyEntry.EMPTY;
		if (!Article.isNull(strategy)) {
			withStrategy.addLeg(isCall(strategy) ? StrategyCalc.Right.CALL : StrategyCalc.Right.PUT, strategy.getStrike(), multiplier, price(strategy));
			strategies = new StrategyEntry[] { new StrategyEntry(strategy, null) };
		}
		if (probabilityModel == null) {
			// the first curves of the expiry, or the first after prices that gave none, end the wait; a later failed look-up stays reported
			status = "";
			failed = false;
		}
		probabilityModel = new ProbabilityModel(underlying.getSymbol() + " " + expiry, implied, prediction, position, withStrategy,
			new StrategyInfo(null, strategies, new feature.probabilitylab.model.StrategyCalc(0, 1)));
		fireChanged();
	}

	/** The positions held in the underlying and in the options of the expiry, valued at their prices now. */
	private void addPosition(StrategyCalc calc, double spot) {
		AccountPosition held = find(underlying);
		if (held != null && held.hasPosition()) {
			calc.addBaseLeg(StrategyCalc.Right.UNDERLYING, 0, held.getPosition(), spot);
		}
		for (Article option : chain.get(expiry)) {
			held = find(option);
			if (held != null && held.hasPosition() && price(option) > 0) {
				calc.addBaseLeg(isCall(option) ? StrategyCalc.Right.CALL : StrategyCalc.Right.PUT, option.getStrike(), held.getPosition() * Math.max(1, option.getMultiplier()), price(option));
			}
		}
	}

	private static AccountPosition find(Article article) {
		return AppContext.getInstance().getAccount().getPortfolio().find(article.getKey());
	}

	/** The middle of bid and ask where both are known, else the last price; 0 for none. */
	static double price(Article article) {
		double bid = article.getMarketRecord().getBid();
		double ask = article.getMarketRecord().getAsk();
		if (bid > 0 && ask >= bid && ask < Double.MAX_VALUE) {
			return (bid + ask) / 2;
		}
		double last = article.getMarketRecord().getLast();
		return last > 0 && last < Double.MAX_VALUE ? last : 0;
	}

	static boolean isCall(Article option) {
		char right = option.getRight();
		return right == 'C' || right == 'c' || right == '1';
	}

	/** The years from now to the expiry (yyyyMMdd); 0 for an expiry that is past or unreadable. */
	static double yearsTo(String expiry) {
		try {
			long millis = new SimpleDateFormat("yyyyMMdd").parse(expiry).getTime() - System.currentTimeMillis();
			return Math.max(0, millis / MILLIS_PER_YEAR);
		} catch (ParseException e) {
			return 0;
		}
	}

	private void fireChanged() {
		for (Listener l : listeners) {
			l.modelChanged(this);
		}
	}
}
