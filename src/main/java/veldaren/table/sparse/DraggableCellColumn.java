package veldaren.table.sparse;

/**
 * A column whose cell the user may drag.
 */
public interface DraggableCellColumn {

	boolean isDragActive();

	void setDragging(boolean dragging);
}
