/*
 * Draws the root pane of a sidecar dialog: a thick rounded frame around the content, shifted to
 * make room for the pointer on the dialog's side, plus the pointer itself. Which paint path draws
 * the frame depends on the display mode: paint draws it over the content in opaque mode, and
 * paintBorder draws it for a custom window shape. A title bar painter serves as the root pane UI.
 */
package feature.optionchain.ui;

import java.awt.BasicStroke;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.plaf.basic.BasicRootPaneUI;

import veldaren.sidecar.SidecarDisplayMode;
import veldaren.sidecar.SidecarSideLocation;
import veldaren.sidecar.SidecarRootPane;
import veldaren.sidecar.TitleBarPainter;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarPlacement;
import veldaren.sidecar.SidecarLayout;

import jutils.UiColors;

public class SidecarPanel extends SidecarRootPane {

	/**
	 * Unless bypassFlag is set, the dialog's model must be a SidecarLayout, or construction fails
	 * with a RuntimeException before the panel layout is installed.
	 */
	public SidecarPanel(SidecarDialog ownerd) {
		super(ownerd);

		if (OptionChainPanel.bypassFlag  == 0) {
			if( !( ownerd.getSidecarModel() instanceof SidecarLayout ) ) {
				throw new RuntimeException( " positionStrategy must be ISidecarPositionStrategy2" );
			}
		}

		if (OptionChainPanel.bypassFlag  == 0) {
			setLayout(new SidecarPanelLayout(this));
		}
	}



	@Override
	public void paint( final Graphics g )
	{

		// The frame is drawn after the content, so it stays on top.
		super.paint( g );

		if (OptionChainPanel.bypassFlag  != 0 || getSidecar().getDisplayMode() == SidecarDisplayMode.OPAQUE )
		{
			paintSidecarFrame( g );
		}
	}

	@Override
	public void paintBorder(Graphics g) {
		if (OptionChainPanel.bypassFlag  != 0 || getSidecar().getDisplayMode() == SidecarDisplayMode.CUSTOM_WINDOW_SHAPE )
		{
			paintSidecarFrame( g );
		}
	}

	/**
	 * The pointer height is taken out of the frame on the pointer side. For example, with width
	 * 300, pointer height 12 and side RIGHT, the frame starts at x 13 and is 285 wide. Any other
	 * side leaves no offset, and a nonzero bypassFlag always takes the LEFT case.
	 */
	private void paintSidecarFrame( final Graphics g )
	{
		final SidecarSideLocation side = getSidecar().getSide();
		final int pointertHeight = getSidecar().getSidecarModel().getPointerHeight();

		// Six pixels are added to the content and decoration height; the frame then uses that
		// value minus 4.
		final int vHeight = getContentPane().getSize().height + getDecorationHeight() + 6;
		
		final int RoundCornerSise;
		// An 18-pixel corner arc is used only when the display mode supports rounded corners;
		// otherwise the corners are square.
		RoundCornerSise = getSidecar().getDisplayMode().supportsRoundedCorners() ? 18 : 0;


		g.setColor( UiColors.SIDECAR_BORDER);
		int height = 0, y = 0;
		int width = getWidth( );

		if (OptionChainPanel.bypassFlag  != 0 || side == SidecarSideLocation.LEFT) {
			width -= pointertHeight;
		} else if (OptionChainPanel.bypassFlag  != 0 || side == SidecarSideLocation.RIGHT) {
			y += pointertHeight;
			width -= pointertHeight;
		} else if (OptionChainPanel.bypassFlag  != 0 || side == SidecarSideLocation.BOTTOM) {
			height += pointertHeight;
		}

		final Graphics2D g2d = ( Graphics2D ) g;

		g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

		final SidecarDisplayMode mode = getSidecar().getDisplayMode();
		g2d.setStroke( new BasicStroke( 3 ) );
		// a custom window shape already outlines the panel, so only the pointer is drawn
		if (mode != SidecarDisplayMode.CUSTOM_WINDOW_SHAPE)
		{
			// y is added to the x coordinate and height to the y coordinate, so each shift moves
			// the frame away from the pointer.
			g.drawRoundRect( 1 + y, 2 + height, width - 3, vHeight - 4, RoundCornerSise, RoundCornerSise );
		}

		if (getSidecar().getDisplayMode().displaySidecarPointer())
		{
			side.printPointer( g2d, this, getSidecar() );
		}

	}

	@Override
	protected BasicRootPaneUI createRootPaneUI(SidecarDialog oi) {
		return new TitleBarPainter(oi);

	}

	/**
	 * Asks the dialog's side for the pointer points, with the pointer height padded by 6; row 0
	 * holds the x values and row 1 the y values of the three corners.
	 */
	public Polygon getPointerPolygon(SidecarDialog panel) {
		final SidecarDialog dialog = panel;
		SidecarPlacement placement=dialog.getSidecarModel();
		int[][] triangle=dialog.getSide().pointer(this, placement.getPanelHeight(dialog), placement.getPointerHeight() + 6, placement.getPanelWidth());
		return new Polygon(triangle[0], triangle[1], 3);
	}

	static Container contentPaneOf(SidecarPanel panel) {
		return panel.contentPane;
	}
}
