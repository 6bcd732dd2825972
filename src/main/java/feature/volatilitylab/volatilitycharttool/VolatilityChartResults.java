package feature.volatilitylab.volatilitycharttool;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Article;

import jutils.PropertyObserver;
import jutils.ValueHolder;

import obtator.trader.common.Disposable;

import solleza.settings.ChartSettings;

/**
 * The results of a volatility chart tool, as its chart reads them: the series of each data type,
 * the underlying's series, the query settings and whether the load is complete. Listeners are told
 * of a new configuration and of new data.
 */
final class VolatilityChartResults implements ChartModel, Disposable {

	private final VolatilityChartTool owner;

	private final Map<DataType, ValueHolder<List<ChartSeries>>> series = new EnumMap<DataType, ValueHolder<List<ChartSeries>>>(DataType.class);

	private final Map<IChartModel.ObservableProperty, List<PropertyObserver<ChartModel>>> listeners = new EnumMap<IChartModel.ObservableProperty, List<PropertyObserver<ChartModel>>>(
			IChartModel.ObservableProperty.class);

	private volatile ChartSeries underlying;

	private volatile ChartSettings settings;

	private volatile boolean complete;

	private volatile Article subscription;

	private volatile VolatilityChartToolMode mode;

	VolatilityChartResults(VolatilityChartTool owner) {
		this.owner = owner;
		for (DataType type : DataType.values()) {
			series.put(type, new ValueHolder<List<ChartSeries>>(new ArrayList<ChartSeries>()));
		}
		for (IChartModel.ObservableProperty property : IChartModel.ObservableProperty.values()) {
			listeners.put(property, new CopyOnWriteArrayList<PropertyObserver<ChartModel>>());
		}
	}

	@Override
	public ValueHolder<List<ChartSeries>> getSeries(DataType type) {
		return series.get(type);
	}

	@Override
	public void addPropertyListener(IChartModel.ObservableProperty property, PropertyObserver<ChartModel> observer) {
		listeners.get(property).add(observer);
	}

	@Override
	public boolean isReady() {
		return complete;
	}

	@Override
	public boolean isUnderlyingEnabled() {
		return underlying != null;
	}

	@Override
	public Article getSubscription() {
		return subscription;
	}

	@Override
	public ChartSettings getSettings() {
		return settings;
	}

	@Override
	public VolatilityChartToolMode getMode() {
		return mode;
	}

	void setUnderlyingSeries(ChartSeries series) {
		underlying = series;
	}

	void setSettings(ChartSettings settings) {
		this.settings = settings;
	}

	void setComplete(boolean complete) {
		this.complete = complete;
	}

	/** Tells the data listeners that the series changed. */
	void notifyChanged() {
		fire(IChartModel.ObservableProperty.DATA);
	}

	/** A new configuration: the load starts over, and the configuration listeners are told. */
	void onConfigUpdate(Article subscription, boolean empty, VolatilityChartToolMode mode) {
		this.subscription = empty ? null : subscription;
		this.mode = mode;
		complete = false;
		fire(IChartModel.ObservableProperty.CONFIG);
	}

	/**
	 * A new series of the current load. Its request puts it in the list of its data type
	 * (ChartDataLoader.createRequest), so here the data listeners are only told of it.
	 */
	void addSeries(ChartSeries added) {
		fire(IChartModel.ObservableProperty.DATA);
	}

	private void fire(IChartModel.ObservableProperty property) {
		for (PropertyObserver<ChartModel> observer : listeners.get(property)) {
			observer.onChanged(this);
		}
	}

	@Override
	public void destroy() {
		for (List<PropertyObserver<ChartModel>> list : listeners.values()) {
			list.clear();
		}
	}

	@Override
	public String toString() {
		return "results of " + owner;
	}
}
