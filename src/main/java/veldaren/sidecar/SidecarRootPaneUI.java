/*
 * Paints the sidecar root pane as a balloon: an outer fill in the border color, an inner fill in
 * the dialog's frame color inset by the gap, a triangle pointer on the dialog's side, and a title
 * band painted over the top. Pointer length, base and position come from the dialog's sidecar
 * model. paint and getPointerPolygon rebuild the body height with the same formula, so they agree
 * on where the pointer meets the body.
 */
package veldaren.sidecar;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicRootPaneUI;

import jutils.UiColors;
import obtator.jutils.DebugFlags;

/**
 * Implements the balloon border and the triangle pointer.
 *
 */
public class SidecarRootPaneUI extends BasicRootPaneUI{
	/**
	 * Inset in pixels between the outer border fill and the inner frame-colored fill; the inner
	 * rectangle loses twice this amount from its width and its height.
	 */
	private static final int gap = 3;
	
	private SidecarDialog window;

	public SidecarRootPaneUI(SidecarDialog window){
		this.window = window;
	}
	
	/**
	 * The dialog's root pane must be a SidecarRootPane, or this cast fails.
	 */
	public int getTitleHeight() {
		SidecarRootPane rp = (SidecarRootPane)window.getRootPane();
		return rp.getTitleHeight(); 
	}
	
	@Override
	public void paint(Graphics g, JComponent c) {
		boolean b=SidecarDialog.swapped;
		final SidecarDialog w = (SidecarDialog) SwingUtilities.getWindowAncestor(c);
		Graphics2D g2 = (Graphics2D) g;
		
		// height of the window area (body + title bar)
		int h = ((SidecarRootPane)c).getContentPane().getSize().height
				+getTitleHeight()
				+ (gap*2)+7;
		int w2 = c.getWidth();

		// Corners use an 18-pixel arc when the display mode supports rounded corners and are
		// square otherwise; the inner fill uses the arc minus 5.
		final int arcSize=w.getDisplayMode().supportsRoundedCorners() ? 18 : 0;
		Object aa=g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// Along the edge the pointer sits on: a y coordinate for LEFT and RIGHT, and an x
		// coordinate for TOP and BOTTOM.
		int translation = w.getSidecarModel().getPointerPosition(w);
		g2.setColor(UiColors.BORDER_COLOR);

		//calculate the position of the edge of the arrow in relation to the location 
		//along the top of the dialog where the row handle is.
		int pointerLength = w.getSidecarModel().getPointerHeight();
		int pointerBase = w.getSidecarModel().getPointerBase();
		int relativeArrowPosition = 0;
		SidecarSideLocation side = w.getSide();
		boolean showArrow = w.getDisplayMode().displaySidecarPointer();

		//a pointer on the left or right takes part of the width
		int bodyWidth = w2 - ((side==SidecarSideLocation.RIGHT || side==SidecarSideLocation.LEFT) ? pointerLength : 0);

		//if the arrow is showing we need to offset the rest of the balloon
		int arrowYOffset=0;
		// For BOTTOM the pointer is drawn above the body, so a shown pointer pushes the body down
		// by the pointer length.
		if (side==SidecarSideLocation.BOTTOM){
			if(!b)
			if (showArrow){
				arrowYOffset = pointerLength;
			}
		}
	
		// For RIGHT the pointer is on the left edge, so the body starts one pointer length in. For
		// example, with pointer length 10 and pane width 200, the body is 190 wide and spans x 10
		// to 200.
		if(!b)
		if (side==SidecarSideLocation.RIGHT  )
			relativeArrowPosition = pointerLength;

		g2.fillRoundRect(relativeArrowPosition, arrowYOffset, bodyWidth, h, 
				arcSize, arcSize);

		Color color = w.getFrameColor();
		g2.setColor(color);
		
		// With body width 190, height 100 and gap 3, this is a 184 by 94 fill at offset 3, which
		// leaves a 3-pixel rim in the border color.
		g2.fillRoundRect(relativeArrowPosition + gap, arrowYOffset + gap, 
					bodyWidth - (gap*2), h - (gap*2), arcSize-5, arcSize-5);
		g2.setColor(color);

		//draw the arrow that points to the row
		if(!b)
		if (showArrow){
			// The triangle is filled in the frame color. A 3-pixel stroke in the same color then
			// covers the seam at the triangle's base, and border-colored lines trace its two
			// slanted sides.
			g2.fillPolygon(getPointerPolygon(w));

			g2.setStroke(new BasicStroke(3));
			g2.setColor(color);	
			int zeroOffset = w.getZeroOffset();

			if (side==SidecarSideLocation.LEFT){
				g2.drawLine(w2 - pointerLength -2, translation - pointerBase/2+1, w2 - pointerLength-2, translation+pointerBase/2-1);
				g2.setColor(UiColors.BORDER_COLOR);
				g2.drawLine(w2 - pointerLength-1, translation - pointerBase/2, w2 - zeroOffset, translation);
				g2.drawLine(w2 - zeroOffset, translation, w2 - pointerLength-1, translation+pointerBase/2);
				if(b)
					DebugFlags.toggled=!DebugFlags.toggled;
			}
			if(!b)
			if (side==SidecarSideLocation.RIGHT){
				g2.drawLine(pointerLength+1, translation - pointerBase/2+1, pointerLength+1, translation+pointerBase/2-1);
				g2.setColor(UiColors.BORDER_COLOR);
				g2.drawLine(pointerLength, translation - pointerBase/2, 0+zeroOffset, translation);
				g2.drawLine(0+zeroOffset, translation, pointerLength, translation+pointerBase/2);
			}
			if(!b)
			if (side==SidecarSideLocation.TOP){
				g2.drawLine(translation - 1, h-2, translation+pointerBase+1, h-2);
				g2.setColor(UiColors.BORDER_COLOR);
				g2.drawLine(translation - 2, h-1, translation+pointerBase/2, h+pointerLength); //center
				g2.drawLine(translation+pointerBase/2, h+pointerLength, translation+pointerBase+2, h-1); //right
			}
			if(!b)
			if (side==SidecarSideLocation.BOTTOM){
				g2.setColor(UIManager.getColor("Sidecar.titleBackground"));
				g2.drawLine(translation - 1, arrowYOffset+1, translation+pointerBase+1, arrowYOffset+1);
				g2.setColor(UiColors.BORDER_COLOR);
				g2.drawLine(translation - 2, arrowYOffset, translation+pointerBase/2, 0); //center
				g2.drawLine(translation+pointerBase/2, 0, translation+pointerBase+2, arrowYOffset); //right
			}
		}

		
		//clear the title bar area
		g2.setColor(UIManager.getColor("Sidecar.titleBackground"));
		// Refills the title band with Sidecar.titleBackground. The rounded rectangle supplies the
		// top corners, and the plain rectangle starting one arc lower squares off the bottom of
		// the band.
		g2.fillRoundRect(relativeArrowPosition + gap, arrowYOffset + gap, 
				bodyWidth - (gap*2), getTitleHeight() - (gap*2), arcSize-5, arcSize-5);
		g2.fillRect(relativeArrowPosition + gap, arrowYOffset + gap + arcSize, 
				bodyWidth - (gap*2), getTitleHeight() - arcSize - gap);

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aa);
	}
	
	/** 
	 * Builds the triangle pointer for the side the dialog is placed on.
	*/	
	
	public Polygon getPointerPolygon(SidecarDialog w) {
		boolean b=SidecarDialog.swapped;
		final Polygon polygon = new Polygon();
		final SidecarSideLocation side = w.getSide();
		final int w1 = w.getRootPane().getWidth();
		final int pointerLength = w.getSidecarModel().getPointerHeight();
		final int pointerBase = w.getSidecarModel().getPointerBase();
		final int translation = w.getSidecarModel().getPointerPosition(w);
		final int h = w.getContentPane().getHeight()+ getTitleHeight() +(gap*2)+7;
		final boolean showArrow = w.getDisplayMode().displaySidecarPointer();
		final int arrowHeightOffset;
		// Only BOTTOM with a visible pointer moves the base line down. There the apex is at y 0
		// and the base at the pointer length.
		if (showArrow){
			if (side==SidecarSideLocation.BOTTOM)
				arrowHeightOffset = pointerLength;
			else
				arrowHeightOffset = 0;
		}else{
			arrowHeightOffset = 0;
		}
		if(!b)
			if (side==SidecarSideLocation.LEFT){
				polygon.addPoint(w1-pointerLength, translation-pointerBase/2);
				polygon.addPoint(w1, translation);
				polygon.addPoint(w1-pointerLength, translation+pointerBase/2);
			}
		
			if(side==SidecarSideLocation.RIGHT) {
				polygon.addPoint(pointerLength, translation-pointerBase/2);
				polygon.addPoint(0, translation);
				polygon.addPoint(pointerLength, translation+pointerBase/2);
			}
	 
			if(side==SidecarSideLocation.TOP) {
				polygon.addPoint(translation, h);
				polygon.addPoint(translation+pointerBase/2, h+pointerLength);
				polygon.addPoint(translation+pointerBase, h);
			}
			
			if(!b)
			if (side==SidecarSideLocation.BOTTOM) {
				polygon.addPoint(translation, arrowHeightOffset);
				polygon.addPoint(translation+pointerBase/2, 0);
				polygon.addPoint(translation+pointerBase, arrowHeightOffset);
			}
		return polygon;
	
	
	}

}
