/*
 * Abstract base for option selectors, holding a chain context, a derivative key, the current
 * instrument list and a list of observers. The constructor stores the given instrument as a
 * one-element list, or the shared EMPTY_INSTRUMENTS list when it is invalid. start builds a
 * ChainCalculator from the first instrument, calls the subclass's initialize and notifies
 * observers with type 1. After stop, any later start does nothing. Many methods here have empty or
 * constant bodies that subclasses can override.
 */
package feature.optionselector;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Article;

import jcomb.ChainCalculator;
import jcomb.ChainValues;

import jfix.SecType;

import elrelin.TickerList;

import jutils.ChartUtils;

import feature.derivatives.DerivativeRepository;
import feature.derivatives.OptionKey;

import trader.option.ChainContext;
import trader.option.data.ChainData;
import trader.option.data.ChainObserver;
import trader.option.logic.ChainDefaults;

import obtator.jutils.CollectionUtils;

public abstract class OptionSelector {
	private final ChainContext option;
	/**
	 * Null until start runs.
	 */
	private ChainCalculator calculator;
	private final ArrayList<ChainObserver> observers = new ArrayList<ChainObserver>();
	private List<Article> instruments;
	private OptionKey derivative;
	/**
	 * Set by stop and never cleared in this class.
	 */
	private boolean stopped;
	
	public ChainContext getOption() {
		return this.option;
	}
	
	public ChainCalculator getCalculator() {
		return this.calculator;
	}
	
	public List<Article> getInstruments() {
		return this.instruments;
	}
	
	public String getLabel() {
		return getDerivative().getSymbol();
	}
	
	public String getDescription() {
		return getDerivative().getQualifier();
	}
	
	public SecType getFormat() {
		return getDerivative().getType();
	}
	
	/**
	 * The precision is the derivative's slot value.
	 */
	public int getPrecision() {
		return getDerivative().getSlot();
	}
	
	public OptionKey getDerivative() {
		return this.derivative;
	}

	protected boolean isStopped() {
		return this.stopped;
	}
	
	/**
	 * Base versions of these methods do nothing or return false or null.
	 */
	public boolean isSupported(int priceType) {
		return false;
	}
	
	public void setInstrument(Article instrument) {
	}
	public void setInstruments(List<Article> instruments) {
	}
	public ChainValues getCalculationRules() {
		return null;
	}
	
	public void reset() {
	}
	
	public ChainData getPricingData() {
		return null;
	}
	
	public boolean acceptsSecurity(TickerList security) {
		return false;
	}
	
	public void setPrices(Double[] prices) {
	}

	public void setNames(String[] names) {
	}

	public void setCodes(String[] ids) {
	}

	public void setTypes(String[] types) {
	}
	
	public void setLabels(String[] labels) {
	}
	
	public void setEnabled(boolean enabled) {
	}

	public void stop() {
		this.stopped = true;
	}
	
	protected static AppContext getSession() {
		return AppContext.getInstance();
	}
	
	/**
	 * Called by start after the calculator is built, so implementations can use getCalculator.
	 */
	protected abstract void initialize();
	
	public OptionSelector(ChainContext option, Article instrument, OptionKey derivative) {
		this.option = option;
		this.derivative = derivative;
		// instrument must be non-null, since isValid is called on it.
		if (instrument.isValid()) {
			storeInstruments(ChartUtils.listOf(new Article[] {instrument}));
		} else {
			storeInstruments(ChainDefaults.EMPTY_INSTRUMENTS);
		}
	}

	protected void storeInstruments(List<Article> instruments) {
		this.instruments = instruments;
	}
	
	public boolean hasInstruments () {
		// An identity comparison: only the shared EMPTY_INSTRUMENTS list counts as having none.
		return this.instruments != ChainDefaults.EMPTY_INSTRUMENTS;
	}
	
	public String getInstrumentName() {
		if (CollectionUtils.isEmpty(this.instruments)) {
			return "";
		}
		return this.instruments.get(0).getName();
	}
	
	public SecType getPriceFormat() {
		// Falls back to SecType.DEFAULT when ChainDefaults has no price format for the
		// derivative's type.
		SecType format = ChainDefaults.priceFormatFor(getDerivative().getType());
		return format != null ? format : SecType.DEFAULT;
	}
	
	public void addObserver(ChainObserver observer) {
		// Duplicates, judged by equals, are ignored, so an observer is notified at most once per
		// call.
		if (!this.observers.contains(observer)) {
			observers.add(observer);
		}
	}
	
	public void removeObserver(ChainObserver observer) {
		observers.remove(observer);
	}
	
	public void notifyObservers(int notificationType) {
		// The size is read on every pass, so observers added during notification are also reached.
		for (int index = 0; index < observers.size(); index++) {
			observers.get(index).update(notificationType);
		}
	}
	
	public void start(DerivativeRepository repository) {
		if (this.stopped) {
			return;
		}
		
		// Only the first stored instrument is passed to the calculator.
		this.calculator = new ChainCalculator(repository, getPriceFormat(), this.instruments.get(0), getDerivative());
		initialize();
		notifyObservers(1);
	}

	public static boolean debugMode;
}
