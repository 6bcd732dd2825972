package feature.optionchain.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarSideLocation;

/**
 * Lays out the option chain sidecar: the content sits below the title decoration, inside the
 * 3-pixel frame, and leaves room for the pointer on the side the sidecar points from.
 */
class SidecarPanelLayout implements LayoutManager {

	/** The width of the frame line around the content. */
	private static final int FRAME = 3;

	final SidecarPanel owner;

	SidecarPanelLayout(SidecarPanel owner) {
		this.owner = owner;
	}

	@Override
	public void layoutContainer(Container parent) {
		SidecarDialog sidecar = owner.getSidecar();
		int pointer = sidecar.getSidecarModel().getPointerHeight();
		SidecarSideLocation side = sidecar.getSide();
		int x = 0, y = 0, width = parent.getWidth(), height = parent.getHeight();
		if (side == SidecarSideLocation.LEFT) {
			width -= pointer;
		} else if (side == SidecarSideLocation.RIGHT) {
			x += pointer;
			width -= pointer;
		} else if (side == SidecarSideLocation.BOTTOM) {
			y += pointer;
			height -= pointer;
		}
		owner.getLayeredPane().setBounds(0, 0, parent.getWidth(), parent.getHeight());
		owner.getGlassPane().setBounds(0, 0, parent.getWidth(), parent.getHeight());
		// The title bar, with the sidecar's buttons, sits inside the frame above the content.
		owner.getSidecarPanel().getParent().setBounds(x + FRAME, y + FRAME, width - 2 * FRAME, owner.getTitleHeight());
		int top = owner.getDecorationHeight();
		SidecarPanel.contentPaneOf(owner).setBounds(x + FRAME, y + top, width - 2 * FRAME, height - top - FRAME);
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		Dimension content = SidecarPanel.contentPaneOf(owner).getPreferredSize();
		int pointer = owner.getSidecar().getSidecarModel().getPointerHeight();
		return new Dimension(content.width + 2 * FRAME + pointer,
				content.height + owner.getDecorationHeight() + FRAME + pointer);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}
}
