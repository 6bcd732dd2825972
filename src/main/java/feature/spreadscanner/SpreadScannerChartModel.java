package feature.spreadscanner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The chart beside the spread scanner table. The chart follows the row selected in the table; its
 * change listeners are told when the selection it charts changes.
 */
public class SpreadScannerChartModel
{
	private final Chart chart = new Chart();

	public Chart getChart()
	{
		return chart;
	}

	/** What the chart shows: the selected row of the scanner table. */
	public static class Chart
	{
		private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
		private int selectedIndex = -1;

		private final ListSelectionListener selectionListener = new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				if (!e.getValueIsAdjusting())
				{
					ListSelectionModel model = (ListSelectionModel) e.getSource();
					setSelectedIndex(model.getMinSelectionIndex());
				}
			}
		};

		public ListSelectionListener getSelectionListener()
		{
			return selectionListener;
		}

		/** The view index of the charted row, -1 for none. */
		public int getSelectedIndex()
		{
			return selectedIndex;
		}

		public void addChangeListener(ChangeListener l)
		{
			listeners.add(l);
		}

		public void removeChangeListener(ChangeListener l)
		{
			listeners.remove(l);
		}

		void setSelectedIndex(int index)
		{
			if (index == selectedIndex)
			{
				return;
			}
			selectedIndex = index;
			ChangeEvent e = new ChangeEvent(this);
			for (ChangeListener l : listeners)
			{
				l.stateChanged(e);
			}
		}
	}
}
