/*
 * Lays out one SettingItem row per ChartSetting in a single-column grid. The row whose setting
 * equals the config's current period setting is marked active and made unselectable. At most one
 * row is selected at a time, and selecting a row deselects the others. Deselecting the selected
 * row schedules a delayed refresh. A chosen setting is written into the config's period and handed
 * to the host's applyPeriod. getPanel exposes the matched row, or the middle row if none matches.
 */
package com.ib.chart.charting.gui.selectionpanels;

import solleza.settings.ChartSetting;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JPanel;

import jutils.ChartUtils;

import obtator.jutils.thread.DelayedTimer;

/**
* Panel that holds list of settings
*
*/
final class SettingsListPanel extends JPanel implements ListPanel, ActiveEntryListener
{
	private final SettingsListHost host;

	private final SettingsPalette colors;

	private final List<SettingItem> entries = new ArrayList<SettingItem>();

    private final AtomicReference<SettingItem> selectedEntry = new AtomicReference<SettingItem>( null);

    private final List<ChartSetting> settings;
    private final ChartState config;
    private final SettingItem matchEntry;

    /**
     * Started in onEntryDeselected and stopped in clearActiveEntry, so a refresh still pending is
     * dropped when the active entry is cleared.
     */
    private final DelayedTimer refreshTimer = DelayedTimer.create( ChartPanelUtils.TIMER_DELAY, new RefreshTask( this));

    private final SettingItem middleEntry;


	@Override
	public void setActiveEntry( PanelEntry entry)
	{
		//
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

	@Override
	public void onVisibilityChanged( boolean flag)
	{
		//
	}

	@Override
    public PanelPalette getPalette()
	{
		return colors;
	}

	String getChartTypeName()
	{
		return ChartPanelUtils.getChartTypeName( host.getHost());
	}

	@Override
	public JPanel getPanel()
	{
		return middleEntry;
	}

	@Override
	public void onShown()
	{
		//
	}

	/**
	 * Constructor
	 * 
	 * @param host
	 * @param settings
	 * @param config
	 */
	SettingsListPanel( SettingsListHost host, List<ChartSetting> settings, ChartState config)
	{
		super( new GridLayout( 0, 1, 0, 1));

		this.host = host;
		colors = this.host.getPalette();
		this.settings = settings;
		this.config = config;

		this.setBackground( colors.getBackgroundColor());
		this.setOpaque( true);

		// createEntries must run before pickEntry, which reads the filled entries list. Config and
		// its period must be non-null, and some setting must match the period, or setSelectable
		// throws NullPointerException.
		matchEntry = this.createEntries( this.config);
		matchEntry.setSelectable( false);

		middleEntry = pickEntry( this.config);

		ChartPanelUtils.applyBorder( this);
	}

	/**
	 * Picks entry for panel: the one matching the current setting,
	 * otherwise the middle one
	 *
	 * @param config
	 * @return SettingItem
	 */
	private SettingItem pickEntry( ChartState config)
	{
		if (config == null)
		{
			// The index is the middle, or upper middle, row: 5 rows give index 2, and 4 rows also
			// give index 2. An empty list throws IndexOutOfBoundsException.
			int entryIndex = entries.size() / 2;
			return entries.get( entryIndex);
		}

		if (config.getPeriod() != null)
		{
			for( SettingItem e : this.entries)
			{
				// The first row whose setting equals the current period setting wins.
				if (ChartUtils.isEqual( e.getData().setting, config.getPeriod().getSetting()))
				{
					return e;
				}				
			}
		}
		int entryIndex = entries.size() / 2;
		return entries.get( entryIndex);
	}

	@Override
	public void onEntrySelected( PanelEntry entry)
	{
		SettingItem e = (SettingItem)entry;
		// getAndSet returns the previous selection, so selecting the row that is already selected
		// skips the deselect pass.
		if (this.selectedEntry.getAndSet( e) != e)
		{
			deselectOthers( selectedEntry.get());
		}
	}

	@Override
	public void onEntryDeselected( PanelEntry entry)
	{
		SettingItem e = (SettingItem)entry;
		// Only clears the selection when this row is the one currently selected; a deselect for
		// any other row is ignored.
		if (!this.selectedEntry.compareAndSet( e, null))
			return;

		// current entry has changed for this panel, make sure the
		// entry controls are updated with new current entry data
		if (matchEntry != null)
		{
			refreshTimer.start();
		}
	}

	@Override
	public PanelEntry getSelectedEntry()
	{
		return this.selectedEntry.get();
	}

	/**
	 * Create entries panels
	 *
	 * @param config
	 * @return SettingItem
	 */
	private SettingItem createEntries( ChartState config)
	{
		SettingItem matchEntry = null;

		for( ChartSetting s : this.settings)
		{
			// Every row equal to the current setting is flagged active; if several match, the last
			// one becomes matchEntry.
			boolean active = ChartUtils.isEqual( s, config.getPeriod().getSetting());
			SettingItem entry = new SettingItem( this, new SettingItemData( s, active));
			add( entry);
			entries.add( entry);

			if (active)
				matchEntry = entry;
		}
		return matchEntry;
	}

	private void deselectOthers( SettingItem selected)
	{
		for (SettingItem other : this.entries)
		{
			if (other != selected)
			{
				other.deselect();
			}
		}
	}

	/**
	 * Apply specified settings
	 *
	 * @param settings
	 */
	void applySetting( ChartSetting settings)
	{
		// Changes the shared config period in place before applying it. The host's isLocked value
		// goes in as the isDetached flag; PeriodPanel returns false there, so it takes its
		// attached branch.
		this.config.getPeriod().setValue( settings.getValue());
		host.applyPeriod( this.config.getPeriod(), host.isLocked());
	}

	@Override
	public void clearActiveEntry()
	{
		// Cancels any pending timed refresh, then refreshes every row directly.
		this.refreshTimer.stop();
		for( SettingItem e : entries)
			e.refresh();
	}

	/**
	 * Returns entry that matches current active settings
	 *
	 * @return SettingItem currentEntry
	 */
	static SettingItem getMatchEntry( SettingsListPanel p)
	{
		return p.matchEntry;
	}
}
