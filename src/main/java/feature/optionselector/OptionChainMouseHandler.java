/*
 * Highlights cells of an option chain table and sets the hover cursor over it. Through decorate it
 * darkens the cell that matches the model's selected cell. It also tints cells on either side of
 * the strike column whose strike lies on the quote price's side, with a gray border at the bound
 * strike. Once install registers it, mouseMoved tracks the hovered cell, refreshes the row objects
 * it leaves and enters, and shows the clickable cursor over matching cells. isMatchingCell is the
 * shared test behind both the dark selection and the clickable cursor.
 */
package feature.optionselector;

import feature.optionchain.ui.CellDecorator;
import feature.optionchain.ui.OptionChainViewTable;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.lang.ref.WeakReference;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import feature.ui.Cursors;

import jclient.Article;
import jclient.TableRow;

import jcolumn.Column;

import jutils.UiColors;

import trader.option.data.TwinModel;
import trader.option.data.OptionRow;
import trader.option.gui.OptionChainTable;
import trader.option.gui.SimpleDescriptionColumn;

import obtator.jutils.ColorUtil;

public class OptionChainMouseHandler extends MouseMotionAdapter implements CellDecorator {
	
	/**
	 * Starts null, so install must run before any mouseMoved call.
	 */
	private WeakReference<OptionChainTable> tableRef;
	/**
	 * lastRow and lastColumn hold model indices of the last hovered cell and start at 0, so the
	 * first move elsewhere refreshes the row object at (0, 0).
	 */
	private int lastRow;
	private int lastColumn;

	public OptionChainMouseHandler() {
	}
	
	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isApplicable() {
		return true;
	}

	@Override
	public void decorate(OptionChainTable table, JComponent component, int row, int column) {
		
		// The cast requires the table's twin model to be an OptionSelectorTableModel; any other
		// model type throws ClassCastException, while a null model leaves the cell undecorated.
		OptionSelectorTableModel dataModel = (OptionSelectorTableModel) table.twinModel();
		if (dataModel == null) {
			return;
		}
		TableRow rowData = dataModel.getRowObject(row, column);
		Column columnEntry = dataModel.getColumn(column, row, rowData);
		
		boolean isSelectedToSelect = isMatchingCell(columnEntry, dataModel, row, column);
		if (isSelectedToSelect) {
			// Even for a matching cell the dark background is skipped when the model's selected
			// column holds a SimpleDescriptionColumn.
			Column factor = dataModel.getColumn(dataModel.getSelectedColumn(), row, rowData);
			boolean isSimpleDescriptionColumn = factor instanceof SimpleDescriptionColumn;

			if (!isSimpleDescriptionColumn) {
				component.setBackground(Color.DARK_GRAY);
			}
		}
			
		// Scans columns left to right and stops at the first strike column; its index splits the
		// table into a left side and a right side.
		OptionSelectorStrikeColumn strikeColumn = null;
		int descriptionColumnIndex = 0;
		for (; descriptionColumnIndex < dataModel.getColumnCount(); descriptionColumnIndex++) {
			Column columnAt = dataModel.getColumn(descriptionColumnIndex, row, dataModel.getRowObject(row, descriptionColumnIndex));
			if (columnAt instanceof OptionSelectorStrikeColumn) {
				strikeColumn = (OptionSelectorStrikeColumn) columnAt;
				break;
			}
		}
		
		
		if (strikeColumn != null) {
			// Only option rows carry a strike, so other rows get no tint or border.
			if (!(rowData instanceof OptionRow)) {
				return;
			}
			
			double strike = ((OptionRow) rowData).getArticle().getStrike();
			boolean bordered =false;
			
			// Double.MAX_VALUE marks that no quote price is available, and then no cell is tinted.
			double interpolatedValue = dataModel.getSelectorConfig().getQuotePrice();
			if (interpolatedValue != Double.MAX_VALUE) {

				// refresh the bounds when the quote price reaches or leaves them
				double lowerLimit = dataModel.getSelectorConfig().getLowerBound();
				// The bounds are updated before the comparisons below, so the border tests use the
				// refreshed bounds.
				if (interpolatedValue <= lowerLimit) {
					dataModel.getSelectorConfig().updateBounds();
				} else {
					if (interpolatedValue >= dataModel.getSelectorConfig().getUpperBound()) {
						dataModel.getSelectorConfig().updateBounds();
					}
				}
				
				// Left of the strike column a row is tinted when its strike is at or below the
				// quote; with quote 101, strike 100 is tinted and strike 105 is not, and a bottom
				// border marks the row whose strike equals the lower bound.
				if (column < descriptionColumnIndex) {
					if (interpolatedValue >= strike) {
						bordered = true;
						double lowerBound = dataModel.getSelectorConfig().getLowerBound();
						if (strike == lowerBound) {
							component.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY));
						}
					}
				} else if (column > descriptionColumnIndex) {
					if (interpolatedValue <= strike) {
						if (strike == dataModel.getSelectorConfig().getUpperBound()) {
							component.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.GRAY));
						}
						bordered = true;
					}
				}
				
			}
			
			// Mixes the highlight colour, weight 0.13f, into whatever background is already set,
			// including the dark gray of a selected cell.
			if (bordered) {
				component.setBackground(ColorUtil.blend(component.getBackground(), UiColors.HIGHLIGHT, 0.13f));
			}
		}
	}

	/**
	 * True only when the column is neither a SimpleDescriptionColumn nor read-only, row is the
	 * model's selected row, and the row object at col is the same instance (==) as the one at the
	 * selected column.
	 */
	private static boolean isMatchingCell(Column column, TwinModel optionChainModel, int row, int col) {
		boolean isAutoSelected = (column instanceof SimpleDescriptionColumn);
		if (isAutoSelected) {
			return false;
		}
		
		boolean isReadOnly = column.isReadOnly();
		if (isReadOnly) {
			return false;
		}
		
		// Holds a row index and is compared directly with row.
		int selectedInstrumentId = optionChainModel.getSelectedRow();
		
		// only the model's selected row can match
		if (selectedInstrumentId != row) {
			return false;
		}
		
		int selectedColumnIndex = optionChainModel.getSelectedColumn();
		TableRow data = optionChainModel.getRowObject(row, selectedColumnIndex);
		TableRow dataValue = optionChainModel.getRowObject(row, col);
		
		return data == dataValue;
	}

	@Override
	public void install(OptionChainViewTable table) {
		this.tableRef = new WeakReference<OptionChainTable>(table);
		table.addMouseMotionListener(this);
	}
	
	@Override
	public void mouseMoved(MouseEvent evt) {
		OptionChainTable table = this.tableRef.get();
		// rowAtPoint gives a view row, and the column is converted to a model index so both match
		// the indices used by the model.
		int row = table.rowAtPoint(evt.getPoint());
		int column = table.convertColumnIndexToModel(table.columnAtPoint(evt.getPoint()));
		
		// Work happens only when the hovered cell changes, not on every pixel of movement.
		if (row != this.lastRow || column != this.lastColumn) {
			TwinModel model = table.twinModel();
			// Refreshes the row object that was under the pointer before, so it can redraw without
			// hover state.
			TableRow rowData = model.getRowObject(lastRow, lastColumn);
			if (rowData != null) {
				rowData.refresh();
			}
		
			lastRow = row;
			lastColumn = column;
			rowData = model.getRowObject(row, column);
			
			Cursor cursor = Cursor.getDefaultCursor();
			// With no row object under the pointer, the cursor set earlier stays; lastRow and
			// lastColumn are already updated.
			if (rowData == null) {
				return;
			}
			
			// Cells with an empty article always get the default cursor.
			if (Article.isEmpty(rowData.getArticle())) {
				table.setCursor(cursor);
			} else {
			
				Column columnEntry = model.getColumn(column, row, rowData);
				boolean clickable = isMatchingCell(columnEntry, model, row, column);
			
				if (clickable) {
					cursor = Cursors.CLICKABLE;
				}
			
				table.setCursor(cursor);
			}
			
			rowData.refresh();
		}
	}

}
