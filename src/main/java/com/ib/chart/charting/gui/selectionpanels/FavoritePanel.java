package com.ib.chart.charting.gui.selectionpanels;

import com.ib.chart.ChartPaths;
import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.ConfigurableChart;
import com.ib.chart.settings.gui.TemplateOpener;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JPanel;

import jclient.AppContext;

import jhmds.settings.ChartWindowConfig;

import ji18n.Language;

import jutils.ChartUtils;

import jxmlable.ListOfStrings;

/**
* Panel used to display favorites, mainly intended to be used in a pop-up
* favorite menu
*
*/
final class FavoritePanel extends JPanel implements SelectionPanel, EntrySelector, ActiveEntryListener
{
	/**
	 * Blank rows are added until the panel holds at least this many entries, counting the
	 * New_Favorite row.
	 */
	private static final int MAX_ENTRIES = 4;

	final SelectionHost host;

	private final ListOfStrings favorites;
	final ListOfStrings templateNames;

	private final List<FavoritePrimaryEntry> entries = new ArrayList<FavoritePrimaryEntry>();

	private final FavoritePalette palette = new FavoritePalette();

    private final AtomicReference<FavoritePrimaryEntry> selectedEntry = new AtomicReference<FavoritePrimaryEntry>( null);

    private final AtomicReference<FavoritePrimaryEntry> activeEntry = new AtomicReference<FavoritePrimaryEntry>( null);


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

    private ChartModel getChartModel()
    {
    	return host.getChart().getChartModel();
    }

    private ChartWindowConfig getChartConfig()
    {
    	return getChartModel().getConfig();
    }


	/**
	 *  Returns the panel colors
	 */
	@Override
    public FavoritePalette getPalette()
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

	@Override
	public void onEntryDeselected( PanelEntry entry)
	{
		//	
	}

	@Override
	public void onVisibilityChanged( boolean flag)
	{
		//	
	}

	/**
	 * Constructor
	 * 
	 * @param host
	 */
	FavoritePanel( SelectionHost host)
	{
		super( new GridLayout( 0, 1, 0, 1));
		this.host = host;
		this.setBackground( palette.getBackgroundColor());
		this.setOpaque( true);

		// sortFavorites, addFavorite and removeEntry change the list returned here directly, not a
		// list made by this panel.
		favorites = this.host.getChart().getChartModel().getConfig().getFavorites();
		// Built once here. sortFavorites checks favorites against this list of template short
		// names.
		templateNames = new ListOfStrings( ChartWindow.getTemplateShortNames( getChartConfig()) );

		// fix up the collection keeping only valid templates
		sortFavorites();
		// Must follow sortFavorites, because entries are created from the favorites list in its
		// order at this point.
		buildEntries();
	}

	/**
	 * Sort favorites
	 */
	private void sortFavorites()
	{
		// make sure nothing inside these collections is not in the system
		List<String> notInSystem = new ArrayList<String>();
		// Names are collected first and removed after the loop, so the list is not changed while
		// it is being iterated.
		for (String name : favorites)
		{
			if (!templateNames.contains( name))
				notInSystem.add( name);
		}
		if (notInSystem.size() > 0)
		{
			ChartUtils.log( "Warning: FavoritePanel: visibleFavorites missing from system: " + notInSystem);
			favorites.removeAll( notInSystem);
		}

		// if there are no favorites, or only the default templates exist, put the first 2
		if (favorites.size() == 0 || !isDefaultTemplateSet())
		{
			// Runs when favorites is empty or isDefaultTemplateSet returns false, meaning there
			// are no templates or exactly Annual and Intraday. It adds up to two template names in
			// templateNames order and skips names already present. For example, templates [Annual,
			// Intraday] with favorites [Intraday] add only Annual.
			int added = 0;
			for( int i = 0; i < templateNames.size() && added < 2; i++)
			{
				String name = templateNames.get( i);
				if (!favorites.contains( name))
				{
					favorites.add( name);
					added++;
				}
			}
		}

		// sort the favorites
		Collections.sort( favorites);
	}

	@Override
	public void onEntrySelected( PanelEntry entry)
	{
		FavoritePrimaryEntry e = (FavoritePrimaryEntry) entry;
		// getAndSet returns the previous selection, so the other entries are deselected only when
		// the selection changes. Selecting the same entry again does nothing.
		if (this.selectedEntry.getAndSet( e) != e)
		{
			deselectOthers( selectedEntry.get());
		}
	}

	@Override
	public PanelEntry getSelectedEntry()
	{
		return selectedEntry.get();
	}

	private void deselectOthers( FavoritePrimaryEntry selected)
	{
		for (FavoritePrimaryEntry other : entries)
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
	private void buildEntries()
	{
		FavoritePrimaryEntry entry = null;

		// add new favorite entry
		FavoriteData data = new FavoriteData( Language.get( "New_Favorite"), FavoritePanel.EntryType.NewMenu, false);
		// The New_Favorite entry is always the first row, ahead of the sorted favorites.
		entry = new FavoritePrimaryEntry( this, data);
		this.add( entry);
		entries.add( entry);

		// now favorites
		for (String name : favorites)
		{
			data = new FavoriteData( name, FavoritePanel.EntryType.Regular, false);
			entry = new FavoritePrimaryEntry( this, data);
			this.add( entry);
			this.entries.add( entry);
		}

		addBlankEntries();
	}

	private void addBlankEntries()
	{
		// Pads with blank rows up to MAX_ENTRIES. For example, New_Favorite plus one favorite is 2
		// rows, which gets 2 blanks. With 4 or more rows nothing is added.
		int emptyEntries = entries.size() < MAX_ENTRIES ? MAX_ENTRIES - entries.size() : 0;
		if (emptyEntries <= 0)
			return;

		for (int i = 0; i < emptyEntries; i++)
		{
			FavoritePrimaryEntry entry = new FavoritePrimaryEntry( this, FavoriteData.createBlankEntry());
			this.add( entry);
			this.entries.add( entry);
		}
	}

	/**
	 * Removes an entry from the panel
	 *
	 * @param data
	 * @param entry
	 */
	void removeEntry( FavoriteData data, FavoritePrimaryEntry entry)
	{
		// The entry is deactivated before it leaves the list and the panel. A replacement blank
		// row is then appended at the end, and host.pack resizes the host to the new row count.
		entry.deactivate();
		favorites.remove( data.getName());
		this.remove( entry);
		entries.remove( entry);
		addBlankEntries();
		host.pack();
	}

	/**
	 * Delete favorite
	 *
	 * @param name
	 */
	void deleteFavorite( String name)
	{
		FavoritePrimaryEntry pl = findEntry( name);
		if (pl != null)
			removeEntry( pl.getData(), pl);
		else
			ChartUtils.log( "Warning: deleteEntryFromActionPanel: panel not found for favorite " + name);
	}

	/**
	 * Save template
	 * 
	 * @param name
	 */
	void saveTemplate( String name)
	{
		// save over the selected template
		String shortFileName = ChartPaths.withSeparator( getChartConfig().getTemplateFolder(), System.getProperty( "file.separator"));
		// The path is the template folder run through ChartPaths.withSeparator with the platform
		// separator, followed by the name and ".tpl". For "Daily" it ends in "Daily.tpl".
		String fileName = shortFileName + name + ".tpl";
		getHost().getWindow().onUpdateChartTemplate( fileName);

		// hide the menu
		getHost().setVisible( false);
	}

	/**
	 * Finds panel entry for the specified favorite
	 *
	 * @param name
	 *
	 * @return FavoritePrimaryEntry entry, or NULL if not found
	 */
	private FavoritePrimaryEntry findEntry( String name)
	{
		for (FavoritePrimaryEntry e : entries)
		{
			// Returns the first entry whose data name equals the given name. Blank and
			// New_Favorite rows are searched as well.
			if (ChartUtils.isEqual( e.getData().name, name))
				return e;
		}
		return null;
	}

	/**
	 * Add favorite entry to favorites list and to the panel entries
	 *
	 * @param name
	 */
	void addFavorite( String name)
	{
		// do not add it if already there
		if (!favorites.contains( name))
		{
			// Duplicate names are skipped, and the list is re-sorted after each addition. Only the
			// favorites list changes here; no entry row is added to this panel.
			favorites.add( name);
			Collections.sort( favorites);
		}

		// open the selected favorite
		openFavorite( name);
	}

	/**
	 * Opens specified favorite
	 *
	 * @param name
	 */
	private void openFavorite( String name)
	{
		// A null or empty name opens nothing, but the host is still hidden afterwards.
		if (ChartUtils.isNotEmpty( name))
		{
			if (getHost().getWindow() instanceof ChartWindow)
			{
				ChartWindow cw = getHost().getWindow();
				String shortFileName = cw.chartWinConfig().getTemplateFileName( name);
				TemplateOpener dlg = new TemplateOpener( AppContext.getInstance(), cw, cw.getFrame());
				// The second argument is true when the current panel's model has no data.
				dlg.open( shortFileName, !cw.getCurrentPanel().getModel().hasData());
			}
		}

		getHost().setVisible( false);
	}

	@Override
	public void onActionRequested( String favorite, ActionType action)
	{
		// Action types not listed below are ignored.
		switch (action)
        {
			case ADD:
				addFavorite( favorite);
			break;

			case DELETE:
				deleteFavorite( favorite);
			break;

			case SAVE:
				saveTemplate( favorite);
			break;

			// hide the menu and show the save template as dialog
			case SAVE_AS:
				onSaveChartTemplateAs();
			break;

			default:
		    break;
        }
	}

	/**
	 * Open save template as dialog
	 */
	void onSaveChartTemplateAs()
	{
		getHost().setVisible( false);
		getHost().getWindow().onSaveChartTemplateAs();
	}

	/**
	 * Checks the current template list against the default templates
	 *
	 * @return FALSE if there are no templates or only the default ones (Annual, Intraday), TRUE otherwise
	 */
	boolean isDefaultTemplateSet()
	{
		// Returns false for no templates or exactly {Annual, Intraday}, and true otherwise. For
		// example, [Annual, Weekly] gives true.
		if (templateNames.size() == 0)
			return false;

		List<String> defaults = new ArrayList<String>();
		defaults.add( "Annual");
		defaults.add( "Intraday");

		if (templateNames.size() != defaults.size())
			return true;

		for (String name : defaults)
		{
			if (!templateNames.contains( name))
				return true;
		}
		return false;
	}

	@Override
    public synchronized void setActiveEntry( PanelEntry entry)
    {
	    // Setting the already active entry does nothing. The previous entry is deactivated before
	    // the new one is activated. A null entry only clears, without calling host.setActivePanel.
	    FavoritePrimaryEntry pl = (FavoritePrimaryEntry)entry;
	    FavoritePrimaryEntry previous = activeEntry.getAndSet( pl);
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
		// Unlike setActiveEntry, this does not notify the host.
		FavoritePrimaryEntry pl = activeEntry.getAndSet( null);
		if (pl != null)
			pl.deactivate();
    }

	/**
	 * Call updateDependingPanels for all entries panels
	 * to update data panels. Called when chart type changes
	 */
	void refreshEntries()
	{
		// Every row is refreshed, including the New_Favorite and blank rows.
		for( FavoritePrimaryEntry e : entries)
			e.refresh();
	}

	/**
	 * The kinds of rows of the favorite panel: the New_Favorite row that offers the other templates,
	 * and a favorite.
	 */
	enum EntryType
	{
		NewMenu,
		Regular
	}
}
