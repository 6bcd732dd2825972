package com.ib.chart.charting.gui.selectionpanels;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ConfigurableChart;

import solleza.settings.ChartSetting;
import solleza.settings.TimePeriodData;

import ji18n.Language;

import belvalio.chart.TwsChartSettings;

/**
 * The chart picker popup of a chart window: the periods of the chart, the bar sizes of the
 * period it shows (the current one lined up with it), and the favorite templates. Choosing an
 * entry applies it to the chart and closes the popup; so does leaving it or pressing Escape.
 */
public final class SelectionPopup extends JDialog implements SelectionHost
{
	private static final long serialVersionUID = 1L;
	private final ChartWindow window;
	private final ConfigurableChart chart;
	private final List<ActiveEntryListener> panels = new ArrayList<ActiveEntryListener>();

	private SelectionPopup( ChartWindow window, ConfigurableChart chart)
	{
		super( window, false);
		this.window = window;
		this.chart = chart;
		setUndecorated( true);
		JPanel row = new JPanel( new GridLayout( 1, 0, 2, 0));
		PeriodPanel periods = new PeriodPanel( this);
		panels.add( periods);
		row.add( new TitledPanel( periods, Language.get( "Period"), ChartPanelUtils.borderColor));
		TimePeriodData current = currentPeriod();
		if (current != null && barSizes().contains( current.getSetting()))
			row.add( new TitledPanel( new SettingsListPanel( periods, barSizes(), new ChartState( current)),
					ChartPanelUtils.getChartTypeLabel( chart), ChartPanelUtils.borderColor));
		FavoritePanel favorites = new FavoritePanel( this);
		panels.add( favorites);
		row.add( new TitledPanel( favorites, Language.get( "Favorites"), ChartPanelUtils.borderColor));
		setContentPane( row);
		row.registerKeyboardAction( e -> setVisible( false), KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		addWindowListener( new WindowAdapter()
		{
			@Override
			public void windowDeactivated( WindowEvent e)
			{
				if (e.getOppositeWindow() == null || e.getOppositeWindow().getOwner() != SelectionPopup.this)
					setVisible( false);
			}
		});
		pack();
	}

	/** Opens the popup of the chart under the component. */
	public static SelectionPopup show( Component invoker, ChartWindow window, ConfigurableChart chart)
	{
		SelectionPopup popup = new SelectionPopup( window, chart);
		Point p = invoker.getLocationOnScreen();
		popup.setLocation( p.x, p.y + invoker.getHeight());
		popup.setVisible( true);
		return popup;
	}

	/** The period the chart shows, with the bar size it shows it in; null when it has none. */
	private TimePeriodData currentPeriod()
	{
		TwsChartSettings settings = chart.getChartModel().getChartSettings();
		for (TimePeriodData data : window.chartWinConfig().getTimePeriods())
			if (data.getLabel().equals( settings.getPeriod()))
				return new TimePeriodData( data.getKey(), settings.getBarSize(), data.isMax());
		return null;
	}

	/** The bar sizes the periods of the window start with, each once. */
	private List<ChartSetting> barSizes()
	{
		List<ChartSetting> sizes = new ArrayList<ChartSetting>();
		for (TimePeriodData data : window.chartWinConfig().getTimePeriods())
			if (!sizes.contains( data.getSetting()))
				sizes.add( data.getSetting());
		return sizes;
	}

	@Override
	public ConfigurableChart getChart()
	{
		return chart;
	}

	@Override
	public ChartWindow getWindow()
	{
		return window;
	}

	@Override
	public void setActivePanel( SelectionPanel panel)
	{
		for (ActiveEntryListener other : panels)
			if (other != panel)
				other.clearActiveEntry();
	}
}
