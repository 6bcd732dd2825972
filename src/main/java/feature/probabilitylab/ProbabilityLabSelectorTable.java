/*
 * Selector grid for the probability lab: a CustomTable whose first column is kept frozen in the
 * inner LeftTable, with both tables using a MergeTableHeader tied to this outer table. Header
 * clicks open a popup menu holding SelectorMenuBuilder's column options, and each table builds its
 * own copy of that menu. Row popups and overlines are switched off, sorting is allowed, and the
 * main table ignores selection in column 0. LeftTable shares the model and registers the outer
 * table as the model's owner.
 */
package feature.probabilitylab;

import feature.font.FontType;
import feature.spreadscanner.GridSelectionRenderer;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.CustomTable;
import jclient.CustomTableModel;
import jclient.RecordIds;
import jclient.popup.PopupAdapter;
import jclient.record.IAccessLevelListener;

import pelbetec.HotkeyMgr;

import jtable.basic.BaseTableHeader;
import jtable.basic.BaseTableModel;
import jtable.basic.ColumnResizeSource;
import jtable.basic.FocusLostCellEditorRemover;
import jtable.basic.InteractiveTable;
import jtable.basic.RowHeaderTable;
import jtable.basic.SelectionRenderer;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;
import jtable.row.RowScrollTracker;
import jtable.row.ScrollTrackedTable;

import veldaren.plaf.JtsLFTableHeaderUI;

import trader.common.tag.ChainTags;

public class ProbabilityLabSelectorTable extends CustomTable {
	
	/**
	 * Column mode handed to initLeftTable when the frozen left table is set up.
	 */
	private static final int DEFAULT_COLUMN_MODE = 1;
	
	private final ProbabilityLabSelectorTabable.ProbababilityLabSelectorHotkeyMgr m_hotkeyMgr;
	private final JPopupMenu m_headerPopMenu;
	/**
	 * Selection renderer for the main table; LeftTable keeps a separate GridSelectionRenderer
	 * built with different arguments.
	 */
	private final SelectionRenderer m_selectionRenderer = new GridSelectionRenderer(2, 2);

	@Override
	public HotkeyMgr hotkeyMgr() {
		return m_hotkeyMgr;
	}

	@Override
	protected void onPopupTrigger(MouseEvent e) {}

	@Override
	protected PopupAdapter createPopupAdapter() {
		// No popup adapter is created; header menus are shown from onHeaderClicked instead.
		return null;
	}

	@Override
	public boolean sortingPossible() {
		return true;
	}

	@Override
	public SelectionRenderer getSelectionRenderer() {
		return m_selectionRenderer;
	}

	@Override
	public OverlineModel createOverlineModel(OverlineDataType con) {
		return  null; // no overlines
	}

	ProbabilityLabSelectorTable( CustomTableModel model, FontType fontType) {
		super(model);
		
		// Set first, so the font type is already in place when the left table, whose getFontType
		// delegates here, is initialised.
		setFontType(fontType);

		m_hotkeyMgr = new ProbabilityLabSelectorTabable.ProbababilityLabSelectorHotkeyMgr();	    
		getTableHeader().setBackground(Color.BLACK);
	    
	    putClientProperty( "JtsTableUI.shouldRenderSelection", Boolean.TRUE);
	    
	    m_headerPopMenu = createPopupMenu();
	    
	   	initLeftTable(DEFAULT_COLUMN_MODE);

		// With AUTO_RESIZE_OFF, columns keep their own widths and the table scrolls horizontally
		// instead of squeezing them to fit.
		setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
		
	}
	
	public void onProbBasisSelected() {
		// Forwards to CustomTable.layoutChanged, so choosing a new probability basis re-lays out
		// the table.
		super.layoutChanged();
	}
	
	/**
	 * Builds a menu with one entry, the column-options item from SelectorMenuBuilder for this
	 * table. Each call returns a new menu, so the main and left tables never share one instance.
	 */
	private JPopupMenu createPopupMenu() {
		JPopupMenu menu = new JPopupMenu();
		
		//options
		menu.add( new SelectorMenuBuilder(this, ChainTags.COLUMN_OPTIONS).build() );
		
		return menu;
	}
	
	@Override
	public void changeSelection(int row, int column, boolean toggle, boolean extend) {
		// never select 1st column
		if( column != 0) {
			super.changeSelection( row, column, toggle, extend);
		}
	}
	
	private ProbabilityLabTableModel model() {
		// The cast requires the table to have been built with a ProbabilityLabTableModel; any
		// other CustomTableModel makes it throw ClassCastException.
		return (ProbabilityLabTableModel)getModel();
	}
	
	@Override
	protected BaseTableHeader createTableHeader() {
		// Used by both tables, so the header always resolves columns through this outer table,
		// even when LeftTable installs it. Grid lines are drawn in gray.
		final BaseTableHeader header = new MergeTableHeader( this);
        header.putClientProperty( JtsLFTableHeaderUI.GRID_COLOR_KEY, Color.GRAY);  
		return header;
	}
	
	//--------------------------------------------------------------------------
	
	@Override
	protected JTableHeader createDefaultTableHeader() {
		// JTable calls this during its own construction, so routing it to createTableHeader gives
		// the merged header from the start.
		return createTableHeader(); // a merged header
	}
	
	@Override
	protected void onHeaderClicked( MouseEvent evt) {	    
		if( ProbabilityLabHost.flag == 0) {
	    	super.onHeaderClicked( evt);
	    
		    if( !SwingUtilities.isRightMouseButton( evt) ) {
		    	return;
		    }
	    }
	    
	    m_headerPopMenu.show( this, evt.getX(), evt.getY() );
	}

	//--------------------------------------------------------------------------
	
	@Override
	protected RowHeaderTable createLeftTable( BaseTableModel m) {
		return new LeftTable( (ProbabilityLabTableModel) m);
	}

	private void resizeToFit() {
		model().fitColumns();
	}

	/** Frozen table showing only the first column */
	class LeftTable extends CustomTable {
		
		private final SelectionRenderer m_leftSelectionRenderer; 
		private final JPopupMenu m_leftHeaderPopMenu;
		
		/**
		 * Registers the outer table, not this one, as the model's owner table. The header menu
		 * comes from the outer table's createPopupMenu, so both tables offer the same column
		 * options.
		 */
		public LeftTable( ProbabilityLabTableModel model) {
			super( model);
			m_leftSelectionRenderer = new GridSelectionRenderer( 0, 2);

			model.setOwnerTable( ProbabilityLabSelectorTable.this);
		    	 
		    //frozen left column table    	
	    	supportHeaderColumnConfig( false);
	    	
	    	setBackground( Color.BLACK);
	    	
	    	getTableHeader().setBackground(Color.BLACK);
	    	getTableHeader().setForeground(Color.LIGHT_GRAY);

	    	m_leftHeaderPopMenu = ProbabilityLabSelectorTable.this.createPopupMenu();
		}

		@Override
		public boolean scrollToSelectionAfterSorting() {
			return false;
		}

		@Override
		protected RowScrollTracker createRowScrollTracker(final ScrollTrackedTable source) {
			return null;
		}

		@Override
		public SelectionRenderer getSelectionRenderer() {
			return m_leftSelectionRenderer;
		}

		/**
		 * This override and the null-returning or empty ones around it switch off popups, scroll
		 * tracking, access-level and row add/remove handling, and ticker popups for the frozen
		 * table.
		 */
		@Override
		protected PopupAdapter createPopupAdapter() {
			return null;
		}

		@Override
		public void onAccessLevelChanged(RecordIds f, IAccessLevelListener.Action action) {		
		}

		@Override
		protected void onPopupTrigger(MouseEvent e) {		
		}

		@Override
		public void onRowAdded(BaseQuoteRow qbr) {		
		}

		@Override
		public void onRowRemoved(BaseQuoteRow qbr) {		
		}

		@Override
		public void showTickerPopup(Article f, Point location) {		
		}
		
		@Override
		public boolean supportHeaderColumnConfig() {
			return false;
		}

		@Override
		protected FocusLostCellEditorRemover createFocusLostCellEditorRemover( InteractiveTable table) {
			return null;
		}

		@Override
		public FontType getFontType() {
			// Delegates to the outer table, so both tables render with the same font type even
			// after the outer one's is changed.
			return ProbabilityLabSelectorTable.this.getFontType();
		}
		
		/**
		 * With flag 0, trims the passed model in place before installing it, so the caller's
		 * TableColumnModel object is itself modified.
		 */
		@Override
		public void setColumnModel( TableColumnModel columnModel) {
			// keep only the first column
			while( columnModel.getColumnCount() > 1 ) {
				// Removes from the end. Example: columns A, B, C lose C, then B, leaving only A.
				columnModel.removeColumn( columnModel.getColumn( columnModel.getColumnCount()-1));
				
				if( ProbabilityLabHost.flag != 0) {
					return;
				}
			}
			
			super.setColumnModel( columnModel);
		}
		
		@Override
		protected BaseTableHeader createTableHeader() {
			// Reuses the outer table's merged header and disables reordering, so the lone frozen
			// column cannot be dragged.
			final BaseTableHeader header = ProbabilityLabSelectorTable.this.createTableHeader();
			header.setReorderingAllowed( false);
			return header;
		}
		
		@Override
		public void tableChanged( TableModelEvent ev) {
			// Clearing the preferred size before the model change is processed lets the frozen
			// table's size be computed again for the new rows.
			setPreferredSize( null);
			
			super.tableChanged( ev);
		}
		
	    @Override
		public void onColumnResized( ColumnResizeSource source) {
	    	super.onColumnResized( source);
		}
	    
		@Override
		protected void onHeaderClicked( MouseEvent evt) {	    
			// Unlike the main table, which tests for the right mouse button, this tests
			// isPopupTrigger. With flag 0, other clicks get only the standard header handling.
			if( ProbabilityLabHost.flag == 0) {
				super.onHeaderClicked( evt);		
				if( !evt.isPopupTrigger() ) {
					return;
				}
		    }
			
			m_leftHeaderPopMenu.show( this, evt.getX(), evt.getY() );
		}	
	}
}
