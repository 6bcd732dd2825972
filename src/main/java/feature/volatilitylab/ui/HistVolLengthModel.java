/*
 * List model for historical-volatility lengths, whose selection lives in the HistVolSource rather
 * than in the model. Reads and edits of the selection go straight to source.getLengths(), so other
 * holders of that source see them at once. Every length in HistVolLength.ALL is offered and
 * selectable, with a fixed colour per position. Listeners are notified only when
 * fireContentsChanged is called.
 */
package feature.volatilitylab.ui;

import feature.volatilitylab.base.HistVolSource;

import solleza.settings.HistVolLength;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import trader.common.tag.Tags;

public class HistVolLengthModel implements ItemListModel<HistVolLength>
{
	/**
	 * Built once per class, one colour per entry of HistVolLength.ALL, and looked up by that
	 * entry's index.
	 */
	private final static Color[] colors=createColors();
	private static final HistVolLength DEFAULT_LENGTH=HistVolLength.DAYS_30; 
	/**
	 * The copy-on-write set ignores a listener that is added twice, and lets fireContentsChanged
	 * loop while listeners are added or removed.
	 */
	private final CopyOnWriteArraySet<ListDataListener> listeners=new CopyOnWriteArraySet<>();
	private final HistVolSource source;

	public HistVolLengthModel(final HistVolSource source)
	{
		this.source=source;
	}
	
	@Override
	public String getTitle()
	{
		return Tags.HISTORICAL_LENGTHS.getText()+":";
	}
	
	@Override
	public int getStateCount()
	{
		return 2;
	}
	
	//2 for a selected length, 1 for the default one, else 0
	@Override
	public int getState(final HistVolLength item)
	{
		return selectedLengths().contains(item)?2:item==DEFAULT_LENGTH?1:0;
	}

	@Override
	public Color getColor(final HistVolLength item)
	{
		// An item not found in ALL gives index -1 and falls back to black, so colors is never
		// indexed out of range.
		final int index=HistVolLength.ALL.indexOf(item);
		return index>=0?colors[index]:Color.BLACK;
	}

	private static Color[] createColors()
	{
		final Color[] colorlist=new Color[HistVolLength.ALL.size()];
		final float max=colorlist.length;
		for(int i=0;i<colorlist.length;++i)
			colorlist[i]=new Color(Color.HSBtoRGB(1f-((i/max)-0.3f)/2f,1f,1f));
		return colorlist;
	}

	@Override
	public List<HistVolLength> getItems()
	{
		return HistVolLength.ALL;
	}

	@Override
	public List<HistVolLength> getSelection()
	{
		return selectedLengths();
	}

	@Override
	public void addListDataListener(final ListDataListener listener)
	{
		listeners.add(listener);
	}
	
	@Override
	public void removeListDataListener(final ListDataListener listener)
	{
		listeners.remove(listener);
	}
	
	@Override
	public void setSelected(final HistVolLength item,final boolean selected)
	{
		// The source's list is changed in place and no event is fired here; listeners only hear of
		// it through fireContentsChanged.
		if(selected)
			selectedLengths().add(item);
		else
			selectedLengths().remove(item);
	}

	@Override
	public List<HistVolLength> sortItems(final List<HistVolLength> items)
	{
		final List<HistVolLength> newList=new ArrayList<HistVolLength>(items);
		// The caller's list is copied before sorting, so it is left in its order and a new list in
		// natural order is returned.
		Collections.sort(newList);
		return newList;
	}

	@Override
	public boolean isSelectable(final HistVolLength item)
	{
		return true;
	}

	private List<HistVolLength> selectedLengths()
	{
		return source.getLengths();
	}

	public void fireContentsChanged()
	{
		// Type 0 is ListDataEvent.CONTENTS_CHANGED; with range 0 to 0 the event only says that
		// something changed, not which rows.
		final ListDataEvent listDataEvent=new ListDataEvent(this,0,0,0);
		for(ListDataListener listener:listeners)
			listener.contentsChanged(listDataEvent);
	}
}
