/*
 * Contract between an analyzer and its rendering component. The analyzer pushes content, chart
 * settings, fonts and a window group into the view and reads content back. It also registers
 * observers keyed by an ISpreadAnalyzerBridge.ObservableProperty.
 */
package feature.spreadanalyzer.gui;

import feature.event.PayloadEventListener;

import java.awt.Container;
import java.awt.Font;

import javax.swing.JPanel;

import belvalio.WindowGroup;
import belvalio.chart.ChartSettings;

import jutils.PropertyObserver;

import obtator.trader.common.Disposable;

public interface SpreadAnalyzerView<TContent> extends Disposable, PayloadEventListener {

	
	public void setContent( TContent content);
	public void setChartSettings(ChartSettings chartSettingsIn);
	/**
	 * This may return null, in which case SpreadAnalyzerBase.getOrMakeContent falls back on its
	 * own stored content.
	 */
	public TContent getContent();

	public void refresh();
	public JPanel getPanel();
	public void setFont(Font font);
	public Container getContainer();
	public void setWindowGroup(WindowGroup group);
	public void addObserver( ISpreadAnalyzerBridge.ObservableProperty property, PropertyObserver<TContent> observer);
	public void removeObserver( ISpreadAnalyzerBridge.ObservableProperty property, PropertyObserver<TContent> observer);
	
}
