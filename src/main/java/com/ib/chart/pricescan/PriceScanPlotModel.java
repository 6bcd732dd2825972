package com.ib.chart.pricescan;

import java.util.ArrayList;
import java.util.List;

/**
 * What a price scan plot shows: its curves, its messages (scenarios that could not be priced),
 * the bounds of its axes and the reference (underlying) and close prices it marks.
 */
public class PriceScanPlotModel {

	private final List<PriceScanSeries> series = new ArrayList<PriceScanSeries>();
	private final List<String> messages = new ArrayList<String>();
	private double domainMin = Double.NaN;
	private double domainMax = Double.NaN;
	private double rangeMin = Double.NaN;
	private double rangeMax = Double.NaN;
	private double referencePrice = Double.NaN;
	private double closePrice = Double.NaN;
	private Runnable marksListener;

	/** Told when a marked price changes (the controller redraws). */
	void setMarksListener(Runnable listener) {
		marksListener = listener;
	}

	private void marksChanged() {
		if (marksListener != null) {
			marksListener.run();
		}
	}

	public void addSeries(PriceScanSeries s) {
		series.add(s);
	}

	public void removeAllSeries() {
		series.clear();
	}

	public List<PriceScanSeries> getSeries() {
		return series;
	}

	public boolean isEmpty() {
		return series.isEmpty();
	}

	public void addMessage(String message) {
		messages.add(message);
	}

	public void clearMessages() {
		messages.clear();
	}

	public List<String> getMessages() {
		return messages;
	}

	public void setDomainBounds(double min, double max) {
		domainMin = min;
		domainMax = max;
	}

	public void setRangeBounds(double min, double max) {
		rangeMin = min;
		rangeMax = max;
	}

	public double getDomainMin() {
		return domainMin;
	}

	public double getDomainMax() {
		return domainMax;
	}

	public double getRangeMin() {
		return rangeMin;
	}

	public double getRangeMax() {
		return rangeMax;
	}

	/** The underlying's price now, marked on the price axis; NaN for none. */
	public void setReferencePrice(double price) {
		referencePrice = price;
		marksChanged();
	}

	public double getReferencePrice() {
		return referencePrice;
	}

	/** The contract's close price, marked on the value axis; NaN for none. */
	public void setClosePrice(double price) {
		closePrice = price;
		marksChanged();
	}

	public double getClosePrice() {
		return closePrice;
	}
}
