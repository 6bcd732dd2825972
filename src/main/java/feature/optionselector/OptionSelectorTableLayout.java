/*
 * Column sizing layout with an extra step for option selector view tables. For those it sums every
 * column's ideal width and stores how far the sum exceeds getMinHeight2() as the table's ideal
 * width offset. The base sizing then runs for every table.
 */
package feature.optionselector;

import feature.greekportfolio.PortfolioRow;
import feature.greekportfolio.PortfolioRow.RowType;

import java.util.List;

import jtable.basic.AutoResizeTableColumns.Mode;
import jtable.basic.ColumnSizingLayout;
import jtable.basic.InteractiveTable;
import jtable.basic.RowHeaderTable;
import jtable.basic.SizingContext;

public class OptionSelectorTableLayout extends
		ColumnSizingLayout<PortfolioRow.RowType> {
	private static final int WIDTH_SLACK = 15;

	public OptionSelectorTableLayout(
			RowHeaderTable<RowType> table) {
		super(table);
	}

	@Override
	protected void resizeColumns(InteractiveTable table,
			boolean doNotIncludeTitle, List<String> ignoredColumns,
			Mode mode, SizingContext context) {

		if (table instanceof OptionSelectorViewTable) {
			OptionSelectorViewTable view = (OptionSelectorViewTable) table;
			Integer titleWidth = getTitleWidth(table);
			// A table without a title width is sized as if the title were 40 pixels wide.
			if(titleWidth == null)
				titleWidth = 40;
			
			int idealContentWidth = 0;
			for(int colIndex = 0; 
					colIndex < table.getColumnModel().getColumnCount();
					colIndex++) {
				int columnWidth = getColumnWidth(table, colIndex, 
						titleWidth, context);
				idealContentWidth += columnWidth;			
			}

			// Content no wider than getMinHeight2() gives 0. The slack check below then ignores
			// small shrinks: with an offset of 100, 110 sets 110, 90 keeps 100, and 80 sets 80.
			int minWidth = idealContentWidth - OptionSelectorSidecarDialog.getMinHeight2();
			if(minWidth < 0)
				minWidth = 0;
			
			// Update only on growth or on a shrink beyond the slack.
			if(minWidth > view.getIdealWidthOffset() 
					|| minWidth < view.getIdealWidthOffset() - WIDTH_SLACK)
				view.setIdealWidthOffset(minWidth);
		}
		// The base sizing runs for every table, after any offset update.
		super.resizeColumns(table, 
				doNotIncludeTitle, ignoredColumns, mode, context);
	}	
}
