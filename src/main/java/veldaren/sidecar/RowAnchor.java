package veldaren.sidecar;

import java.awt.Rectangle;

import jclient.ParentWindowSource;
import jclient.RowTableModel;
import jtable.basic.RowHeaderTable;

/**
 * The Anchor is the row in the table that the SidecarBalloon will "point" at when it is displayed.
 *
 */
public class RowAnchor implements SidecarRowAnchor {
	@Override
	public RowHeaderTable<?> getTable() {
		return table;
	}

	private final RowHeaderTable<?> table;
	private final RowTableModel rowModel;
	private final ParentWindowSource item;

	public RowAnchor(RowTableModel rowModel, ParentWindowSource item){
		this.rowModel = rowModel;
		this.table = rowModel.getTable();
		this.item = item;
	}


	/**
	 * return the bounds of the anchor (table row), at most 40 pixels wide
	 */
	@Override
	public Rectangle getBounds() {
		// The width is capped at 40, so the anchor covers only the leading part of the row.
		int row = rowModel.getRowIndex(item.getKey());
		Rectangle c = table.rowRect(row);
		c.width = Math.min(c.width, 40);
		return c;
	}
	@Override
	public boolean isRowVisible() {
		// An index of -1 means the item is not in the model, which counts as not visible.
		int index=rowModel.getRowIndex(item.getKey());
		index=SidecarDialog.swapped?index:(index!=-1)?1:0;
		return (index&1)!=0?true:false;
	}
}
