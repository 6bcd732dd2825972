package feature.probabilitylab.model;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import feature.probabilitylab.ProbabilityLabChartContent;
import feature.probabilitylab.calc.Adjustment;

import jclient.Article;

import optionmodel.Expiry;
import optionmodel.SmartExpiry;

import veldaren.wintab.WintabCallback;

/**
 * A lab chart run without its window: the lab's model of one article, driven step by step (the
 * expiries, the implied distribution of one expiry, the user's own, the strategy built on it),
 * telling its listeners each stage it reaches, once, in order, or that it failed; a strategy that
 * found no option tells its data ready, empty. The lab's model is used on the event thread.
 */
public class ChartModel implements ProbabilityLabModel.Listener {

	private final ProbabilityLabChartContent content;
	private final ProbabilityLabModel lab = new ProbabilityLabModel();
	private final Strategy strategy = new Strategy(lab, this);
	private final List<WintabCallback> listeners = new CopyOnWriteArrayList<WintabCallback>();
	private volatile ExpiryChain expiryModel = new ExpiryChain(new SmartExpiry[0]);
	private volatile Article article = Article.NULL;
	private volatile boolean enabled;
	private String pdfExpiry;
	private ChartStateFlags.State state = ChartStateFlags.State.IDLE;

	public ChartModel(ProbabilityLabChartContent content) {
		this.content = content;
		lab.addListener(this);
	}

	/** The saved content of the chart. */
	public ProbabilityLabChartContent content() {
		return content;
	}

	public void addListener(WintabCallback listener) {
		listeners.add(listener);
	}

	public Strategy strategy() {
		return strategy;
	}

	/** The expiries of the article's options; none before they are known. */
	public ExpiryChain expiryModel() {
		return expiryModel;
	}

	public void setArticle(Article article) {
		this.article = article;
	}

	/** While enabled, the chart tells its listeners the stages it reaches, from the one it is at. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			onEdt(new Runnable() {
				public void run() {
					modelChanged(lab);
				}
			});
		}
	}

	/** Loads the expiries of the article's options. */
	public void requestExpiries() {
		onEdt(new Runnable() {
			public void run() {
				lab.setArticle(article);
			}
		});
	}

	/** Asks for the implied distribution at the expiry. */
	public void requestPdf(final SmartExpiry expiry) {
		onEdt(new Runnable() {
			public void run() {
				pdfExpiry = expiry.toExpiry().toDateString();
				lab.setExpiry(pdfExpiry);
				modelChanged(lab);
			}
		});
	}

	/**
	 * Takes the user's change of their own distribution; a price not set stays the one the user
	 * expects (the market's while there is none), a volatility not set is 30%.
	 */
	public void apply(final Adjustment adjustment) {
		onEdt(new Runnable() {
			public void run() {
				ProbabilityModel values = lab.probabilityModel();
				double price = values != null && values.prediction() != null ? values.prediction().mean() : lab.marketPrice();
				Double newPrice = adjustment.changes().get(Adjustment.PRICE);
				Double volatility = adjustment.changes().get(Adjustment.VOLATILITY);
				lab.setPrediction(newPrice != null ? newPrice.doubleValue() : price, volatility != null ? volatility.doubleValue() : 30);
			}
		});
	}

	public void destroy() {
		enabled = false;
		listeners.clear();
		onEdt(new Runnable() {
			public void run() {
				lab.destroy();
			}
		});
	}

	@Override
	public void modelChanged(ProbabilityLabModel model) {
		if (!enabled || state == ChartStateFlags.State.PDF_ERROR) {
			return;
		}
		ChartStateFlags.State now = stageOf(model);
		if (now.ordinal() <= state.ordinal()) {
			return;
		}
		if (now == ChartStateFlags.State.EXPIRIES_READY) {
			List<SmartExpiry> expiries = new ArrayList<SmartExpiry>();
			for (String expiry : model.expiries()) {
				try {
					expiries.add(new SmartExpiry(new Expiry(expiry)));
				} catch (ParseException e) {
					// an expiry the server wrote otherwise is not offered
				}
			}
			expiryModel = new ExpiryChain(expiries.toArray(new SmartExpiry[expiries.size()]));
		} else if (now == ChartStateFlags.State.BUILDING_STRATEGY) {
			strategy.setBuilding(true);
		}
		state = now;
		ChartStateFlags flags = new ChartStateFlags(now);
		for (WintabCallback listener : listeners) {
			listener.onStateChanged(flags);
		}
	}

	/**
	 * The furthest stage the lab's model shows. A failure counts where there are no expiries, or
	 * where it is of the expiry asked for (not of the one the lab shows first).
	 */
	private ChartStateFlags.State stageOf(ProbabilityLabModel model) {
		boolean asked = pdfExpiry != null && pdfExpiry.equals(model.expiry());
		if (model.errorText().length() > 0 && (asked || model.expiries().length == 0)) {
			return ChartStateFlags.State.PDF_ERROR;
		}
		ProbabilityModel values = model.probabilityModel();
		if (values != null && asked) {
			if (strategy.hasData() || strategy.isEmpty()) {
				return ChartStateFlags.State.STRATEGY_DATA_READY;
			}
			return values.prediction() != null ? ChartStateFlags.State.BUILDING_STRATEGY : ChartStateFlags.State.PDF_READY;
		}
		return model.expiries().length > 0 ? ChartStateFlags.State.EXPIRIES_READY : ChartStateFlags.State.IDLE;
	}

	private static void onEdt(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}
}
