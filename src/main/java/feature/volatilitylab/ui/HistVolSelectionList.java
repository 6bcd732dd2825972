/*
 * List of chosen historical-volatility lengths that can be stored as XML elements of HistVolLength
 * and keeps each length at most once when added one at a time.
 */
package feature.volatilitylab.ui;

import solleza.settings.HistVolLength;

import java.util.ArrayList;

import jxmlable.ListOfXmlables;

public class HistVolSelectionList extends ArrayList<HistVolLength> implements ListOfXmlables<HistVolLength>
{
	@Override
	public Class<? extends HistVolLength> getElementClass()
	{
		return HistVolLength.class;
	}
	
	@Override
	public String getElementName()
	{
		return null;
	}
	
	/**
	 * The default selection holds only the 30-day length.
	 */
	public static HistVolSelectionList createDefault()
	{
		HistVolSelectionList res=new HistVolSelectionList();
		res.add(HistVolLength.DAYS_30);
		return res;
	}
	
	//Keeps each length at most once
	@Override
	public boolean add(HistVolLength e)
	{
		return contains(e)?false:super.add(e);
	}

	/**
	 * Returns true only when the contents changed; equals compares elements in order, so [DAYS_30,
	 * DAYS_60] against [DAYS_60, DAYS_30] still clears and refills.
	 */
	public boolean replaceContents(HistVolSelectionList newList)
	{
		if(!this.equals(newList))
		{
			this.clear();
			this.addAll(newList);
			return true;
		}
		return false;
	}
	
	@Override
	public String toString()
	{
		// The identity hash is appended so that two lists with the same elements can be told apart
		// in output.
		return super.toString()+'@'+System.identityHashCode(this);
	}
}
