/*
 * Places a sidecar dialog beside its owner window. defaultLocation picks a side, sizeFor fits the
 * panel into the space there, pointFor and clampToScreen position it, and attach lays out the
 * inner panels. Rectangles from getAnchorRect and getWorkArea keep right and bottom edge
 * coordinates in width and height. Lookups go through the adapter held in the sidecar field.
 */
package feature.spreadbuilder.ui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.UIManager;

import veldaren.sidecar.DefaultSidecarPlacement;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarDisplayMode;
import veldaren.sidecar.SidecarLayout;
import veldaren.sidecar.SidecarLayoutAdapter;
import veldaren.sidecar.SidecarPanel;
import veldaren.sidecar.SidecarSideLocation;
import veldaren.sidecar.WindowFadeAnimationSpeed;

public class SpreadSidecar extends DefaultSidecarPlacement implements SidecarLayout
{
	private final static int MAX_HEIGHT = 200;
	private static final int MAX_WIDTH = 350;

	private final SidecarLayout sidecar = new SidecarLayoutAdapter(this);

	/**
	 * Preference order that defaultLocation walks when several sides fit.
	 */
	private final List<SidecarSideLocation> sideLocations = Arrays.asList(
			SidecarSideLocation.RIGHT, SidecarSideLocation.LEFT, SidecarSideLocation.BOTTOM, SidecarSideLocation.TOP);

	public SpreadSidecar(Window owner)
	{
		super(owner);
	}

	public SpreadSidecar(SidecarDisplayMode displayMode, Window owner)
	{
		super(displayMode, owner);
	}

	/**
	 * Creates the sidecar layout for the given owner window.
	 * 
	 * @return sidecar layout object
	 */
	public static SidecarLayout create(Window owner)
	{
		return new SpreadSidecar(owner).sidecar;
	}

	public SidecarLayout getSidecar()
	{
		return sidecar;
	}

	/**
	 * The sides to try, in order of preference; subclasses give their own order.
	 */
	protected SidecarSideLocation[] getSideLocations()
	{
		return sideLocations.toArray(new SidecarSideLocation[sideLocations.size()]);
	}

	@Override
	public Point pointFor(SidecarDialog dialog, SidecarSideLocation location)
	{
		Rectangle anchorRect = getAnchorRect();

		Dimension pref = sidecar.sizeFor(dialog, location);

		switch (location)
		{
			case TOP:
				// Every side lines the panel up with the anchor's left or top edge. TOP and LEFT
				// subtract the panel size so the panel ends at the anchor, while BOTTOM and RIGHT
				// start it at the anchor's bottom or right edge.
				return new Point(anchorRect.x, anchorRect.y - pref.height);
			case BOTTOM:
				return new Point(anchorRect.x, anchorRect.height);
			case LEFT:
				return new Point(anchorRect.x - pref.width, anchorRect.y);
			case RIGHT:
			default:
				return new Point(anchorRect.width, anchorRect.y);
		}
	}

	@Override
	public Point initialPoint(SidecarDialog dialog)
	{
		return pointFor(dialog, sidecar.getLocation(dialog));
	}

	public int getMargin(SidecarDialog dialog)
	{
		return 60;
	}

	@Override
	public int getPanelHeight(SidecarDialog dialog)
	{
		int margin = getMargin(dialog);

		Point point = clampToScreen(dialog, sidecar.initialPoint(dialog));
		Rectangle owner = sidecar.getOwnerBounds();
		Dimension size = sidecar.getSize(dialog);
		switch (sidecar.getLocation(dialog))
		{
			case TOP:
			case BOTTOM:
				return Math.max(margin, Math.min(owner.x - point.x + margin, size.width - margin));
			case LEFT:
			case RIGHT:
				// For the vertical sides, the value starts at the owner's top minus the clamped
				// point's y plus margin, floored at the corner radius. It is then held between
				// margin and height minus margin, and finally capped by height minus panel width
				// minus 9. For example, owner.y 300, point.y 250, margin 60 and height 400 give
				// 110 before the last cap.
				return Math.min(Math.max(margin, Math.min(Math.max(owner.y - point.y + margin, dialog.getCornerRadius()), size.height - margin)),
						size.height - getPanelWidth() - 9);
		}

		return margin;
	}

	@Override
	public Point clampToScreen(SidecarDialog dialog, Point point)
	{
		if (!dialog.isAutoLocate()) { return point; }

		return clampPoint(point, sidecar.getSize(dialog));
	}

	protected Point clampPoint(Point point, Dimension size)
	{
		Rectangle screen = getWorkArea();

		if (point.x < screen.x)
		{
			point.x = screen.x;
		}
		// The point is changed in place. When the panel is wider than the work area, Math.max
		// keeps its left edge on screen: left 10, right edge 1270, width 300 and x 1100 give x
		// 970.
		if (point.x + size.width > screen.width)
		{
			point.x = Math.max(screen.x, screen.width - size.width);
		}

		if (point.y < screen.y)
		{
			point.y = screen.y;
		}
		if (point.y + size.height > screen.height)
		{
			point.y = Math.max(screen.y, screen.height - size.height);
		}

		return point;
	}

	@Override
	public Rectangle getVisibleBounds()
	{
		Rectangle bounds = sidecar.getOwnerBounds();

		// A strip one pixel high across the left half of the owner's top edge decides which
		// screen's bounds are used.
		Rectangle test = new Rectangle(bounds);
		test.width = bounds.width / 2;
		test.height = 1;

		return trader.workspace.predefined.Screens.getInstance().getScreenFor(test).getBounds();
	}

	@Override
	protected SidecarSideLocation defaultLocation(SidecarDialog dialog)
	{
		SidecarSideLocation res = null;

		Rectangle anchor = getAnchorRect();
		Rectangle roots = getWorkArea();
		Dimension size = getPanelSize(dialog);
		int pointerHeight = getPointerHeight();

		Set<SidecarSideLocation> avlLocations = new HashSet<SidecarSideLocation>();
		// A side is a candidate when panel plus pointer fits between the anchor edge and the work
		// area edge; LEFT and TOP also need 10 px to spare.
		if (anchor.width + size.width + pointerHeight < roots.width) {
			avlLocations.add(SidecarSideLocation.RIGHT);
		}
		if (anchor.x - size.width - pointerHeight - 10 > roots.x) {
			avlLocations.add(SidecarSideLocation.LEFT);
		}
		if (anchor.height + size.height + pointerHeight < roots.height) {
			avlLocations.add(SidecarSideLocation.BOTTOM);
		}
		if (anchor.y - size.height - pointerHeight -10 > roots.y) {
			avlLocations.add(SidecarSideLocation.TOP);
		}

		Window owner = getOwner();
		// res is set only when the owner is itself a sidecar dialog; the side opposite the owner's
		// own side is then ruled out.
		if (owner instanceof SidecarDialog)
		{
			SidecarDialog dialog0 = (SidecarDialog) getOwner();
            res = dialog0.getSidecarModel().getLocation(dialog0);
		}

		if (res != null) {
			avlLocations.remove(res.oppositeLocation());
		}

		for (SidecarSideLocation side : sideLocations)
		{
			if (avlLocations.contains(side))
            {
                return side;
            }
		}

		// If no side fits, use RIGHT, or LEFT when the owner already sits on the left.
		return res != SidecarSideLocation.LEFT ? SidecarSideLocation.RIGHT : SidecarSideLocation.LEFT;
	}

	protected Dimension getPanelSize(SidecarDialog dialog)
	{
		Dimension size = new Dimension(sidecar.getPreferredSize2(dialog));

		// Height gains the corner-radius strip plus the 3 px top and 6 px bottom insets that
		// attach uses, and width gains 6. The new Dimension keeps the content panel's own size
		// untouched.
		size.height += dialog.getCornerRadius() + 3 + 6;
		size.width += 6;

		return size;
	}

	protected Rectangle getAnchorRect()
	{
		Rectangle owner = sidecar.getOwnerBounds();
		// An owner at (100, 50) sized 400x300 becomes x 100, y 50, width 500, height 350, the last
		// two being right and bottom edges.
		return new Rectangle(owner.x, owner.y, owner.x + owner.width, owner.y + owner.height);
	}

	protected Rectangle getWorkArea()
	{
		Rectangle vb = sidecar.getVisibleBounds();
		// Insets the visible bounds by 10 px on every side with the same edge convention, so (0,
		// 0, 1280x1024) becomes 10, 10, 1270, 1014.
		return new Rectangle(vb.x + 10, vb.y + 10, vb.x + vb.width - 10, vb.y + vb.height - 10);
	}

	@Override
	public Dimension getPreferredSize2(SidecarDialog dialog)
	{
		return dialog.getContentPanel().getPreferredSize();
	}

	@Override
	public Dimension getSize(SidecarDialog dialog)
	{
		return sizeFor(dialog, sidecar.getLocation(dialog));
	}

	@Override
	public Dimension sizeFor(SidecarDialog dialog, SidecarSideLocation location)
	{
		Dimension avlDims = null;

		Rectangle anchor = getAnchorRect();
		Rectangle workArea = getWorkArea();
		Dimension size = getPanelSize(dialog);
		int pointerHeight = getPointerHeight();

		switch (location)
		{
			case TOP:
				// Available space runs from the anchor edge to the work area edge on the chosen
				// side. The pointer adds to the panel's height for TOP and BOTTOM and to its width
				// for LEFT and RIGHT.
				avlDims = new Dimension(workArea.width - workArea.x, anchor.y - workArea.y);
				size.height += pointerHeight;
				break;
			case BOTTOM:
				avlDims = new Dimension(workArea.width - workArea.x, workArea.height - anchor.height);
				size.height += pointerHeight;
				break;
			case LEFT:
				size.width += pointerHeight;
				avlDims = new Dimension(anchor.x - workArea.x, workArea.height - workArea.y);
				break;
			case RIGHT:
				size.width += pointerHeight;
				avlDims = new Dimension(workArea.width - anchor.width, workArea.height - workArea.y);
				break;
			default:
				avlDims = new Dimension(workArea.width - anchor.width, workArea.height - workArea.y);
				break;
		}

		if ((size.height > avlDims.height) && (dialog.isMovable()))
		{
			// New height is the larger of the available height and the wanted height capped at
			// 200. For example, 500 wanted gives 300 when 300 is available and 200 when 150 is
			// available. The scrollbar width is added to make room for a vertical scrollbar.
			size.height = Math.max(avlDims.height, Math.min(size.height, MAX_HEIGHT));
			size.width += UIManager.getInt("ScrollBar.width");
		}

		if ((size.width > avlDims.width) && (dialog.isTransparentAllowed()))
		{
			// Width follows the same rule with a 350 cap, but only when the dialog allows
			// transparency.
			size.width = Math.max(avlDims.width, Math.min(size.width, MAX_WIDTH));
		}

		return size;
	}

	@Override
	public void attach(SidecarDialog dialog, Container userPanel, SidecarPanel sidePanel)
	{
		int left = 3;
		int top = 3;
		int right = 6;
		int bottom = 6;

		int arrow = getPointerHeight();

		// Pointer height joins the insets for the pointer's side: BOTTOM adds it top and bottom,
		// LEFT on the right, RIGHT on both left and right, and any other side at the bottom.
		switch (dialog.getSide())
		{
			case BOTTOM:
				top += arrow;
				bottom += arrow;
				break;
			case LEFT:
				right += arrow;
				break;
			case RIGHT:
				left += arrow;
				right += arrow;
				break;
			default:
				bottom += arrow;
				break;
		}

		int userW = dialog.getWidth() - right;
		int userH = dialog.getHeight() - bottom;

		if (sidePanel != null)
		{
			// The side panel is a strip as high as the corner radius at the top, 6 px narrower
			// than the content, and the content is pushed down by that height.
			sidePanel.setBounds(left, top, (userW - 6), dialog.getCornerRadius());
			userH -= dialog.getCornerRadius();
			top += dialog.getCornerRadius();
		}

		if (userPanel != null)
		{
			userPanel.setBounds(left, top, userW, userH);
		}
	}

	@Override
	public WindowFadeAnimationSpeed getAnimationSpeed()
	{
		return WindowFadeAnimationSpeed.REGULAR;
	}

}
