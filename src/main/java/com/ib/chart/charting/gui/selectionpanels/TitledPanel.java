/*
 * Wraps a panel with a colored label in white text on its west side. The label's width is fixed at
 * its preferred width plus 8.
 */
package com.ib.chart.charting.gui.selectionpanels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

import veldaren.plaf.StyledLabel;

final class TitledPanel extends JPanel
{
	TitledPanel( JPanel panel, String name, Color col)
	{
		super( new BorderLayout( 0, 0));

		this.add( panel, BorderLayout.CENTER);

		StyledLabel l = new StyledLabel();
		l.setLabel( "  " + name + "  ");	// bit of padding
		l.setBackground( col);
		l.setForeground( Color.WHITE);
		l.setOpaque( true);
		this.add( l, BorderLayout.WEST);

		Dimension size = l.getPreferredSize();
		// For example, a preferred width of 60 gives a fixed width of 68.
		size.width += 8;	// bit of padding

		l.setFixedWidth( size.width);
	}
}
