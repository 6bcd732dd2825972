package com.ib.chart.charting.gui.selectionpanels;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.ConfigurableChart;

import solleza.settings.TimePeriodData;
import solleza.settings.TimePeriodDataArray;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JPanel;

/**
* Panel used to display time periods
*
*/
final class PeriodPanel extends JPanel implements SelectionPanel, SettingsListHost, ActiveEntryListener
{
	/**
	 * Blank rows are added until the panel holds at least this many entries, counting the More
	 * row.
	 */
	private static final int MAX_ENTRIES = 5;

	final SelectionHost host;

	// the underlying collection
	private final TimePeriodDataArray periods;

	// our internal sort of a local copy
	final TimePeriodDataArray editablePeriods;

	private final List<PeriodEntry> entries = new ArrayList<PeriodEntry>();

	private final SettingsPalette palette = new SettingsPalette();

	private final AtomicReference<PeriodEntry> selectedEntry = new AtomicReference<PeriodEntry>( null);

	private final AtomicReference<PeriodEntry> activeEntry = new AtomicReference<PeriodEntry>( null);


    /**
    * Returns the {@link SelectionHost} observer interface for this panel
    */
    @Override
    public SelectionHost getHost()
    {
    	return host;
    }

    ConfigurableChart getChart()
    {
    	return host.getChart();
    }

    ChartModel getChartModel()
    {
    	return host.getChart().getChartModel();
    }


    @Override
    public boolean isLocked()
    {
    	return false;
    }

	@Override
	public void onEntryDeselected( PanelEntry entry)
	{
		//
	}

	/**
	 * Returns the panel colors
	 */
	@Override
    public SettingsPalette getPalette()
	{
	    return palette;
	}

	@Override
	public boolean canDrop()
	{
		return false;
	}

	@Override
	public void clearDropTarget()
	{
		//
	}

	/**
	 * Constructor
	 *
	 * @param host
	 */
	PeriodPanel( SelectionHost host)
	{
		super( new GridLayout( 0, 1, 0, 1));
		this.host = host;
		this.setBackground( palette.getBackgroundColor());
		this.setOpaque( true);

		// all the periods from the chart configuration
		periods = this.host.getChart().getChartModel().getConfig().getTimePeriods();

		// internal sort of instance copy
		editablePeriods = TimePeriodDataArray.create();

		// copy underlying collection into local one
		editablePeriods.copyFrom( periods);

		// Entries come from periods, not editablePeriods. editablePeriods changes only through
		// applyPeriod in attached mode.
		buildPeriodEntries();
	}

	@Override
	public void onVisibilityChanged( boolean flag)
	{
		//	
	}

	@Override
	public void onEntrySelected( PanelEntry entry)
	{
		PeriodEntry e = (PeriodEntry)entry;
		if (this.selectedEntry.getAndSet( e) != e)
		{
			deselectOthers( selectedEntry.get());
		}
	}

	@Override
	public PanelEntry getSelectedEntry()
	{
		return this.selectedEntry.get();
	}

	/**
	 * Deselect other period entries
	 *
	 * @param selected
	 */
	private void deselectOthers( PeriodEntry selected)
	{
		for (PeriodEntry other : this.entries)
		{
			if (other != selected)
			{
				other.deselect();
			}
		}
	}

	/**
	 * Build the entries
	 */
	private void buildPeriodEntries()
	{
		// Periods the chart model reports as unavailable get no row. The remaining rows keep the
		// order of periods.
		for (TimePeriodData data : periods)
		{
			// periods not available for the chart get no entry
			boolean available = getChartModel().isPeriodAvailable( data.getKey());
			if (!available)
				continue;

			PeriodPanel.TimePeriodEntryType type = data.isMax() ? PeriodPanel.TimePeriodEntryType.Max : PeriodPanel.TimePeriodEntryType.Regular;

			ActivityEntry popupData = new ActivityEntry( data, type, false);
			PeriodEntry entry = new PeriodEntry( this, popupData);
			this.add( entry);
			this.entries.add( entry);
		}

		// add a special item at the end
		ActivityEntry popupData = new ActivityEntry( null, PeriodPanel.TimePeriodEntryType.More, false);
		// The More entry has a null period. It always follows the period rows and precedes any
		// padding.
		PeriodEntry entry = new PeriodEntry( this, popupData);
		this.add( entry);
		this.entries.add( entry);

		// add blank entries if needed
		addPaddingEntries();
	}

	/**
	 * Add padding entries if needed
	 */
	private void addPaddingEntries()
	{
		// For example, 2 available periods plus More make 3 rows, which gets 2 blanks.
		int paddingEntries = entries.size() < MAX_ENTRIES ? MAX_ENTRIES - entries.size() : 0;
		if (paddingEntries <= 0)
			return;

		for (int i = 0; i < paddingEntries; i++)
		{
			PeriodEntry entry = new PeriodEntry( this, ActivityEntry.createBlankEntry());
			this.add( entry);
			this.entries.add( entry);
		}
	}

	/**
	 * Removes period from the underlying collection and its entry from the panel
	 *
	 * @param data
	 * @param entry
	 */
	void removeEntry( ActivityEntry data, PeriodEntry entry)
	{
		// local data
		entry.deactivate();
		// Removes the period from the underlying collection only. editablePeriods keeps its copy.
		periods.remove( data.period);
		this.remove( entry);
		entries.remove( entry);
		addPaddingEntries();
		host.pack();
	}

	@Override
	public void applyPeriod( TimePeriodData newPeriod, boolean isDetached)
	{
		// Detached mode updates the value of a matching period in periods, or adds a new one and
		// re-sorts. Attached mode only updates a period already present in editablePeriods, and
		// never adds one.
		if (isDetached)
		{
			TimePeriodData oldData = periods.find( newPeriod);
			if (oldData != null)
			{
				// update underlying key length
				oldData.setValue( newPeriod.getSetting().getValue());
			}
			else
			{
				// must be brand new period
				periods.add( newPeriod);
				// to preserve order
				Collections.sort( periods);
			}
		}
		else	// attached mode
		{
			TimePeriodData oldData = editablePeriods.find( newPeriod);
			if (oldData != null)
			{
				oldData.setValue( newPeriod.getSetting().getValue());
			}
		}

		// finally plot data
		getChartModel().setPeriod( newPeriod.getKey(), newPeriod.getSetting());
		// The model's period is set before the chart updates, and the popup is hidden last.
		getChart().update();
		getHost().setVisible( false);
	}

	@Override
    public synchronized void setActiveEntry( PanelEntry entry)
    {
	    // Setting the already active entry does nothing. The previous entry is deactivated first.
	    // A null entry only clears, without notifying the host.
	    PeriodEntry pl = (PeriodEntry)entry;
	    PeriodEntry previous = activeEntry.getAndSet( pl);
	    if (previous == pl)
	    	return;
	    if (previous != null)
	    	previous.deactivate();
	    if (pl == null)
	    	return;
	    host.setActivePanel( this);
	    pl.activate();
    }

	@Override
    public void clearActiveEntry()
    {
		PeriodEntry pl = activeEntry.getAndSet( null);
		if (pl != null)
			pl.deactivate();
    }

	/**
	 * Refreshes entries
	 */
	void refreshEntries()
	{
		for( PeriodEntry e : entries)
			e.refresh();
	}

	/**
	 * The kinds of rows of the period panel: a period, the longest ("max") period, and the "More"
	 * row that ends the list.
	 */
	enum TimePeriodEntryType
	{
		Regular,
		Max,
		More
	}
}
