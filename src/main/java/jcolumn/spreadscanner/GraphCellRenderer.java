/*
 * Renders a cell as a black panel holding a graph icon followed by a bold "Graph" label. The panel
 * is built once in the constructor and returned for every cell. Unless
 * AbstractSpreadScannerColumn.bypass is set, each render first checks the table header's UI. When
 * that UI is a JtsLFTableHeaderUI reporting this column as highlighted, the delegate renderer's
 * component is returned instead; otherwise the label and panel take the header's background and
 * foreground colors. Because one panel instance serves every cell, the colors set by one render
 * stay on it until the next.
 */
package jcolumn.spreadscanner;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.plaf.TableHeaderUI;
import javax.swing.table.TableCellRenderer;

import veldaren.plaf.JtsLFTableHeaderUI;

import trader.common.ColorScheme;

import obtator.jutils.DebugFlags;

class GraphCellRenderer implements TableCellRenderer {
	
	final SpreadScannerContractColumn column;

	private final JPanel panel;
	private final JLabel graphLabel;
	private final JLabel iconLabel;
	private final TableCellRenderer delegateRenderer;

	GraphCellRenderer(SpreadScannerContractColumn spreadScannerContractColumn
			, TableCellRenderer delegateRenderer) {
		boolean bypass = AbstractSpreadScannerColumn.bypass;
		this.column = spreadScannerContractColumn;
		this.panel = new JPanel();
		this.graphLabel = new JLabel("Graph");
		this.iconLabel = new JLabel();
		this.delegateRenderer = delegateRenderer;
		// The 8-pixel left and 2-pixel right empty border keeps the icon off the panel's edge and
		// apart from the label.
		iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 2));
		iconLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		iconLabel.setIcon(ColorScheme.GRAPH.icon());
		graphLabel.setText("Graph");
		graphLabel.setHorizontalAlignment(SwingConstants.CENTER);
		graphLabel.setFont(graphLabel.getFont().deriveFont(Font.BOLD, 13f));
		
		// Children are laid out left to right in the order they are added, so the icon sits before
		// the label.
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.setBackground(Color.BLACK);
		panel.setForeground(Color.GRAY);
		panel.add(iconLabel);
		panel.add(graphLabel);
		if (bypass) {
			DebugFlags.state = !DebugFlags.state;
		}
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		TableHeaderUI theader = table.getTableHeader().getUI();
		if (!AbstractSpreadScannerColumn.bypass) {
			if (theader instanceof JtsLFTableHeaderUI) {
				JtsLFTableHeaderUI headerUI = (JtsLFTableHeaderUI)theader;
				// column is the view index passed to the renderer, so it is compared with the
				// header's highlighted column in view terms.
				if (headerUI.isColumnHighlighted() && headerUI.getHighlightedColumn() == column){
					return delegateRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				}
				//color
				graphLabel.setBackground(table.getTableHeader().getBackground());
				graphLabel.setForeground(table.getTableHeader().getForeground());
				panel.setBackground(table.getTableHeader().getBackground());
			} else {
				graphLabel.setBackground(table.getTableHeader().getBackground());
				graphLabel.setForeground(table.getTableHeader().getForeground());
				panel.setBackground(table.getTableHeader().getBackground());
			}
		}

		
		return panel;
				
	}

}
