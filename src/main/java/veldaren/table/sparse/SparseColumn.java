package veldaren.table.sparse;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jtable.basic.CellModel;

import trader.common.tag.ChainTag;

/**
 * A column of a sparse table that configures its own cell component for the row.
 */
public interface SparseColumn {

	void configureCell(CellModel model, Object value, Component cell, boolean isSelected, boolean isFocused);

	String getToolTip(CellModel model, Object value, MouseEvent event);

	void handleMouseEvent(CellModel model, Object value, MouseEvent event);

	ChainTag getHeaderTag();
}
