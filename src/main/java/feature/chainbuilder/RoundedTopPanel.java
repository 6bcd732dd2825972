/*
 * Panel that, after normal painting, draws two small antialiased border-coloured arcs with
 * single-pixel points at its top-left and top-right corners, then restores the previous colour.
 */
package feature.chainbuilder;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.RenderingHints;

import javax.swing.JPanel;

import jutils.UiColors;

class RoundedTopPanel extends JPanel {
	final TitledChainPanel owner;
			RoundedTopPanel(TitledChainPanel owner, LayoutManager layoutManager) {
				super(layoutManager);
				this.owner = owner;
			}

			@Override
			public void paint(Graphics g) {
				// Painting the superclass first lets the corner marks sit on top of the
				// background, border and children.
				super.paint(g);

				// Draw rounded borders for top-left and top-right corners
				Color old = g.getColor();
				g.setColor(UiColors.BORDER);
				Graphics2D g2d = (Graphics2D) g;
				g2d.setRenderingHint(
						RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
				
				// Draw top-left corner
				g.drawArc(0, 0, 2, 2, -270, 90);
				g.drawLine(0, 0, 0, 0);
				
				// Draw top-right corner
				g.drawArc(getWidth()-3, 0, 2, 2, 0, 90);
				g.drawLine(getWidth()-1, 0, getWidth()-1, 0);
				
				g.setColor(old);
			}
		}
