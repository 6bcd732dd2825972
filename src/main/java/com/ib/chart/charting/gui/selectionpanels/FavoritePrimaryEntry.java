package com.ib.chart.charting.gui.selectionpanels;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;

import ji18n.Language;

/**
 * A row of the favorite panel. Choosing a favorite opens it; choosing the New_Favorite row offers
 * the templates to add as a favorite and Save As; the popup menu of a favorite saves the chart over
 * its template or deletes the favorite. Blank rows cannot be chosen.
 */
final class FavoritePrimaryEntry extends PanelEntry
{
	private static final long serialVersionUID = 1L;
	private final FavoritePanel panel;
	private final FavoriteData data;

	FavoritePrimaryEntry( FavoritePanel panel, FavoriteData data)
	{
		super( panel, panel.getPalette());
		this.panel = panel;
		this.data = data;
		setSelectable( !data.blank);
		if (!data.blank && data.type == FavoritePanel.EntryType.Regular)
		{
			JPopupMenu menu = new JPopupMenu();
			menu.add( new Request( "Save", data.name, ActionType.SAVE));
			menu.add( new Request( "Delete", data.name, ActionType.DELETE));
			setComponentPopupMenu( menu);
		}
	}

	FavoriteData getData()
	{
		return data;
	}

	@Override
	String getText()
	{
		return data.blank ? " " : data.name;
	}

	@Override
	void perform()
	{
		if (data.type == FavoritePanel.EntryType.Regular)
		{
			panel.onActionRequested( data.name, ActionType.ADD);
			return;
		}
		JPopupMenu menu = new JPopupMenu();
		for (String name : panel.templateNames)
			menu.add( new Request( name, name, ActionType.ADD));
		menu.addSeparator();
		menu.add( new Request( "Save_As", null, ActionType.SAVE_AS));
		menu.show( this, getWidth(), 0);
	}

	/** A menu item that asks the panel for an action on a favorite. */
	private final class Request extends AbstractAction
	{
		private static final long serialVersionUID = 1L;
		private final String favorite;
		private final ActionType action;

		Request( String text, String favorite, ActionType action)
		{
			super( Language.get( text));
			this.favorite = favorite;
			this.action = action;
		}

		@Override
		public void actionPerformed( ActionEvent e)
		{
			panel.onActionRequested( favorite, action);
		}
	}
}
