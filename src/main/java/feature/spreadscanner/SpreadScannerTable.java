/*
 * Builds the spread scanner's main table on a SpreadScannerPage model. It uses single selection,
 * and selection changes go to both the chart's and the page's listeners. It also sets dark headers
 * and has no popup, no focus-lost editor remover and no row scroll tracker. The inner LeftTable,
 * made through createLeftTable, uses the same page model but keeps only the first column, and it
 * registers the outer table with the page as its main table. On the left table, clicks on a row
 * that is not already selected are applied later through DelayedTimer and DelayedSelectionTask.
 * After rows are rearranged, scrolling to the selected row is posted to the Swing event thread.
 */
package feature.spreadscanner;

import feature.font.FontType;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;

import jclient.BaseQuoteRow;
import jclient.CustomTable;
import jclient.RecordIds;
import jclient.TableRow;
import jclient.popup.PopupAdapter;
import jclient.record.IAccessLevelListener.Action;

import jtable.basic.BaseTableHeader;
import jtable.basic.BaseTableModel;
import jtable.basic.ColumnResizeSource;
import jtable.basic.FocusLostCellEditorRemover;
import jtable.basic.HeaderCellRenderer;
import jtable.basic.InteractiveTable;
import jtable.basic.RearrangePlan;
import jtable.basic.RowHeaderTable;
import jtable.basic.SelectionRenderer;
import jtable.row.ScrollTrackedTable;
import jtable.row.RowScrollTracker;

import veldaren.plaf.JtsLFTableHeaderUI;

import obtator.jutils.thread.DelayedTimer;

/**
 * The main data table of the spread scanner; its first column is shown by a separate left table.
 */
public class SpreadScannerTable extends CustomTable
{
	public static final List<List<Integer>>	PAIR_FIELD_IDS			= MergedHeader.PAIR_FIELD_IDS;
	
	private final SelectionRenderer		m_selectionRenderer		= new GridSelectionRenderer(2,2);


	@Override
	public boolean scrollToSelectionAfterSorting()
	{
		return false;
	}

	@Override
	public boolean supportHeaderColumnConfig()
	{
		return false;
	}

	@Override
	protected void onPopupTrigger(MouseEvent e)
	{
	}

	@Override
	protected PopupAdapter createPopupAdapter()
	{
		return null;
	}

	@Override
	protected FocusLostCellEditorRemover createFocusLostCellEditorRemover(InteractiveTable inter)
	{
		return null;
	}

	@Override
	protected RowScrollTracker createRowScrollTracker(ScrollTrackedTable model)
	{
		return null;
	}
	
	public SpreadScannerTable(SpreadScannerChartModel chartModel, SpreadScannerPage pageModel)
	{
		super(pageModel);

		// With auto-resize off, columns keep their own widths and the table scrolls sideways; with
		// single selection, each listener sees at most one selected row.
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setMinRows(10);
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getSelectionModel().addListSelectionListener(chartModel.getChart().getSelectionListener());
		getSelectionModel().addListSelectionListener(pageModel.getSelectionListener());

		getTableHeader().setBackground(Color.BLACK);
		getTableHeader().setForeground(Color.LIGHT_GRAY);

		configureTable();
	}

	@Override
	public FontType getFontType()
	{
		return FontType.OPTION_CHAIN;
	}

	@Override
	public SelectionRenderer getSelectionRenderer()
	{
		return m_selectionRenderer;
	}

	@Override
	protected BaseTableHeader createTableHeader()
	{
		// Reordering is allowed on the main header; LeftTable reuses this method and then turns
		// reordering off for its own header.
		BaseTableHeader ret = new SpreadScannerTableHeader(this, null);
		ret.setReorderingAllowed(true);
		HeaderCellRenderer cr = new HeaderCellRenderer();
		cr.putClientProperty("noDistinctFg", Boolean.TRUE);
		ret.setDefaultRenderer(cr);
		
		ret.putClientProperty(JtsLFTableHeaderUI.GRID_COLOR_KEY, Color.gray);
		return ret;
	}

	@Override
	protected void configureEnclosingScrollPane()
	{
		super.configureEnclosingScrollPane();

		// darken the row header area as well
		JScrollPane scr = getEnclosingScrollPane();
		// When no enclosing scroll pane is found, nothing is darkened, although the base
		// configuration above has already run.
		if (scr == null)
		{
			return;
		}
		scr.getRowHeader().setBackground(Color.BLACK);
	}
	
	@Override
	public void rearrangeRows(RearrangePlan plan)
	{
		// Rows are rearranged first, so the scroll that is queued afterwards targets the selected
		// row's new position.
		super.rearrangeRows(plan);

		ensureSelectedRowVisible();
	}
	
	/**
	 * Safe to call from any thread, because the scroll itself is always posted to the event queue
	 * behind any work already waiting there.
	 */
	public void ensureSelectedRowVisible()
	{
		// scroll once the pending layout work has run
		SwingUtilities.invokeLater( new ScrollToSelectionTask(this));
	}
	
	@Override
	protected RowHeaderTable createLeftTable(BaseTableModel cnt)
	{
		// Any BaseTableModel that is not a SpreadScannerPage makes this cast throw
		// ClassCastException.
		return new LeftTable((SpreadScannerPage) cnt);
	}

	public void onProbBasisSelected()
	{
		// Choosing a probability basis only signals a layout change; no data is fetched here.
		super.layoutChanged();
	}

	/**
	 * Left-hand table showing only the first column; it does nothing on row add or remove,
	 * access-level change or column resize.
	 */
	class LeftTable extends CustomTable
	{
		private final SelectionRenderer	m_leftSelectionRenderer		= new GridSelectionRenderer(0,2);
		
		@Override
		public boolean scrollToSelectionAfterSorting()
		{
			return false;
		}
		
		@Override
		public boolean supportHeaderColumnConfig()
		{
			return false;
		}

		@Override
		public void onRowRemoved(BaseQuoteRow row)
		{
		}

		@Override
		public void onRowAdded(BaseQuoteRow row)
		{
		}
		
		@Override
		public void onAccessLevelChanged(RecordIds ids, Action action)
		{
		}
		
		@Override
		public void onColumnResized(ColumnResizeSource source)
		{
		}

		@Override
		public SelectionRenderer getSelectionRenderer()
		{
			return  m_leftSelectionRenderer;
		}
		
		@Override
		protected FocusLostCellEditorRemover createFocusLostCellEditorRemover(InteractiveTable inter)
		{
			return null;
		}
		
		@Override
		protected RowScrollTracker createRowScrollTracker(ScrollTrackedTable model)
		{
			return null;
		}
		
		@Override
		protected PopupAdapter createPopupAdapter()
		{
			return null;
		}
		
		@Override
		protected void onPopupTrigger(MouseEvent e)
		{
		}

		public LeftTable(SpreadScannerPage pageModel)
		{
			super(pageModel);
			// Registers the outer table, not this left table, as the page's main table each time a
			// left table is built.
			pageModel.setMainTable(SpreadScannerTable.this);
			supportHeaderColumnConfig(false);

			setBackground(Color.BLACK);
			getTableHeader().setBackground(Color.BLACK);
			getTableHeader().setForeground(Color.LIGHT_GRAY);
		}

		private SpreadScannerPage getScannerPage()
		{
			return (SpreadScannerPage) getModel();
		}
		
		@Override
		public void changeSelection(int row, int column, boolean isToggle, boolean isExtend)
		{
			// Its colour is taken before the selection
			// changes.
			SpreadScannerPage model = getScannerPage();
			int selectedRow = getSelectedRow();
			TableRow pos = model.getRow(row);
			Color bg = model.getRowColor(pos);
			// Clicking the row that is already selected is handled at once; any other row is
			// handed to DelayedSelectionTask with its row object, its colour and all the
			// arguments, and that task later calls applySelection.
			if (row == selectedRow)
			{
				super.changeSelection(row, column, isToggle, isExtend);
				return;
			}
			DelayedTimer.runLater(200, new DelayedSelectionTask(this, model, pos, bg, row, column, isToggle, isExtend));
		}

		/** Applies a selection change that was delayed by {@link #changeSelection}. */
		void applySelection(int row, int column, boolean isToggle, boolean isExtend)
		{
			// Calls CustomTable's changeSelection directly and skips the overridden version above,
			// so applying the delayed selection does not start another delay.
			super.changeSelection(row, column, isToggle, isExtend);
		}

		@Override
		public FontType getFontType()
		{
			return SpreadScannerTable.this.getFontType();
		}
		
		@Override
		public void setColumnModel(TableColumnModel m)
		{
			// keep only the first column
			while( m.getColumnCount() > 1)
			{
				// Removes columns from the end until only one remains; for example, five columns
				// lose indexes 4, 3, 2 and 1. The model passed in is itself changed, not a copy.
				m.removeColumn(m.getColumn(m.getColumnCount() - 1));
			}

			super.setColumnModel(m);
		}
		
		@Override
		protected BaseTableHeader createTableHeader()
		{
			BaseTableHeader ret = SpreadScannerTable.this.createTableHeader();
			ret.setReorderingAllowed( false);
			return ret;
		}
		
		@Override
		public void tableChanged(TableModelEvent e)
		{
			// Every event is passed to the base class; inserts and deletes also reset the
			// preferred size to null so it is recomputed for the new row count, while updates
			// leave it unchanged.
			if (e.getType() == TableModelEvent.INSERT)
			{
				setPreferredSize(null);
				super.tableChanged(e);
			}
			else 
			{
				if (e.getType() == TableModelEvent.DELETE)
				{
					setPreferredSize(null);
				}
				
				super.tableChanged(e);
			}
		}
	}
}
