package veldaren.table.sparse;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Paints over a sparse table, after its cells.
 */
public interface TableOverlay {

	void paintOverlay(Graphics g, JComponent table);
}
