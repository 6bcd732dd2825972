package veldaren.sidecar;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JRootPane;

/**
 * Root layout for the sidecar root pane: positions the title bar and the pointer panel
 * inside the balloon border.
 */
class SidecarRootLayout extends SidecarRootPane.BaseRootLayout {
	final SidecarRootPane sidecarPane;

	private SidecarRootLayout(SidecarRootPane sidecarPane) {
		sidecarPane.super();
		this.sidecarPane = sidecarPane;
	}

	/** The content's size, with the title and the border above and below it and the pointer beside it. */
	@Override
	public Dimension preferredLayoutSize(Container parent) {
		Dimension size = super.preferredLayoutSize(parent);
		if (SidecarDialog.swapped || SidecarRootPane.getTitleBar(sidecarPane) == null) {
			return size;
		}
		int pointerHeight = SidecarRootPane.getDialog(sidecarPane).getSidecarModel().getPointerHeight();
		SidecarSideLocation side = SidecarRootPane.getDialog(sidecarPane).getSide();
		size.height += sidecarPane.getTitleHeight() + 3 * 3;
		if (side == SidecarSideLocation.TOP || side == SidecarSideLocation.BOTTOM) {
			size.height += pointerHeight;
		} else {
			size.width += pointerHeight + 3;
		}
		size.width += 2 * 3;
		return size;
	}
	
	/**
	 * Runs the standard root pane layout first, then overrides the bounds it gave the title bar
	 * and pointer panel.
	 */
	@Override
	public void layoutContainer(Container parent) {
		boolean b=SidecarDialog.swapped;
		super.layoutContainer(parent);
		//Add a little border around the header panel
		int borderWidth = 3;

		if(!b&&SidecarRootPane.getTitleBar(sidecarPane)!=null) {
			int pointerHeight = SidecarRootPane.getDialog(sidecarPane).getSidecarModel().getPointerHeight();
			int x = borderWidth;
			int y = borderWidth;
			// Title bar width is the dialog width less a 3 px border each side. For example, a 300
			// px dialog with pointer length 10 on the left or right gives 300 - 6 - 13 = 281.
			int width = SidecarRootPane.getDialog(sidecarPane).getWidth() - borderWidth * 2;
			int height = sidecarPane.getTitleHeight();
			
			//offset by the pointer height away from the left edge of the window
			if (SidecarRootPane.getDialog(sidecarPane).getSide() == SidecarSideLocation.RIGHT){
				x += pointerHeight; //offset by pointer height 
			}
			
			//offset from the top of the window
			if (!b&&SidecarRootPane.getDialog(sidecarPane).getSide() == SidecarSideLocation.BOTTOM){
				y += pointerHeight + borderWidth; //offset by pointer height				
			}
			
			//calculate the width
			if((!b)&&SidecarRootPane.getDialog(sidecarPane).getSide() != SidecarSideLocation.BOTTOM && 
					SidecarRootPane.getDialog(sidecarPane).getSide() != SidecarSideLocation.TOP)
				width -= pointerHeight + borderWidth;
			
			SidecarRootPane.getTitleBar(sidecarPane).setBounds(x, y, width, height);	

			// The content sits below the title, inside the border, clear of the pointer.
			int top = y + height + borderWidth;
			int contentHeight = parent.getHeight() - top - borderWidth;
			if (SidecarRootPane.getDialog(sidecarPane).getSide() == SidecarSideLocation.TOP) {
				contentHeight -= pointerHeight;
			}
			SidecarRootPane.getContentPanel(sidecarPane).setBounds(x, top, width, Math.max(0, contentHeight));
		}
		boolean shouldShowPointer=SidecarRootPane.getDialog(sidecarPane).getDisplayMode().displaySidecarPointer();
		// Pointer width is zero when the display mode hides the pointer, so the panel then keeps
		// the full inner width.
		int pointerWidth = (shouldShowPointer&&!b) ? SidecarRootPane.getDialog(sidecarPane).getSidecarModel().getPointerHeight() : 0;
		
		if(SidecarRootPane.getPointerLabel(sidecarPane)!=null) {
			int x = 7;
			int y = 7 + sidecarPane.getTitleHeight();
			// 7 px inset on each side, hence 14 in total.
			int width = SidecarRootPane.getDialog(sidecarPane).getWidth() - 14
					- ((SidecarRootPane.getDialog(sidecarPane).getSide() == SidecarSideLocation.TOP
							|| SidecarRootPane.getDialog(sidecarPane).getSide() == SidecarSideLocation.BOTTOM) ? 0 : pointerWidth);
					
			//offset by the pointer width away from the left edge of the window
			if (SidecarRootPane.getDialog(sidecarPane).getSide() == SidecarSideLocation.RIGHT){
				x += pointerWidth; //offset by pointer width 
			}
			
			//offset from the top of the window
			if (!b&&SidecarRootPane.getDialog(sidecarPane).getSide() == SidecarSideLocation.BOTTOM){
				y += pointerWidth + borderWidth;
			}
			
			SidecarRootPane.getPointerPanel(sidecarPane).setBounds(x, y, width, SidecarRootPane.getPointerHeight(sidecarPane));
			// The header's preferred size follows the current content panel size on every layout
			// pass.
			SidecarRootPane.getHeaderPanel(sidecarPane).setPreferredSize(SidecarRootPane.getContentPanel(sidecarPane).getSize());
		}
	}
	SidecarRootLayout(SidecarRootPane sidecarPane, SidecarRootPaneAccess access) {
		this(sidecarPane);
	}
}
