/*
 * A sticky, black-framed dialog that shows a ProbabilityPositionsSidecarPanel for a positions view
 * beside an anchor, placed by PositionSidecarLocator. showSidecar reuses a host's existing
 * positions sidecar by re-anchoring it and swapping in the new view. Otherwise it hides any old
 * sidecar and opens a fresh one through PositionSidecarFactory. A global mouse listener is
 * registered on creation. dispose unsubscribes and destroys the panel and removes that listener.
 */
package feature.probabilitylab.positions;

import feature.font.FontType;
import feature.probabilitylab.ProbabilityLabHost;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;

import javax.swing.JComponent;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarPanel;
import veldaren.sidecar.SidecarType;

import trader.tab.TabContent;
import trader.tab.TabPage;

public class ProbabilityPositionsSidecar extends SidecarDialog
{
	private ProbabilityPositionsSidecarPanel positions;
	private AWTEventListener eventListener;

	public static final String V_OFFSET = "vOffset";

	@Override
	public PositionSidecarLocator getSidecarModel()
	{
		return (PositionSidecarLocator) super.getSidecarModel();
	}

	public SidecarPanel getSidecarType()
	{
		return getSidecarRootPane().getPanel();
	}

	@Override
	public Color getFrameColor()
	{
		return Color.BLACK;
	}

	@Override
	public FontType getFontType()
	{
		return FontType.PROBABILITY_LAB;
	}

	@Override
	public int getMinHeight()
	{
		// Before the panel exists the minimum height is 0; after that it follows the panel's
		// preferred height.
		return !ProbabilityPositionsView.debugFlag && positions == null ? 0 : positions.getPreferredSize().height;
	}

	@Override
	public int getCornerRadius()
	{
		return super.getCornerRadius();
	}

	@Override
	protected int getPadding()
	{
		return 0;
	}

	@Override
	public int getZeroOffset()
	{
		return 2;
	}

	@Override
	public boolean isSticky()
	{
		return true;
	}

	public ProbabilityPositionsSidecar(
		final TabPage tabPage,
		final JComponent component,
		final ProbabilityPositionsView positionsView)
	{
		super(tabPage, new PositionSidecarLocator(tabPage, component));
		positions = new ProbabilityPositionsSidecarPanel(positionsView, this);
		getContentPanel().setContent(positions);

		this.getRootPane().putClientProperty("relocatedOnMoved", Boolean.TRUE);
		eventListener = new SidecarEventListener(this);
		// The listener sees every mouse event in the application, so it stays registered with the
		// toolkit until dispose removes it.
		Toolkit.getDefaultToolkit().addAWTEventListener(eventListener, AWTEvent.MOUSE_EVENT_MASK);
	}

	@Override
	public void applyVisible(final boolean visible)
	{
		// Showing passes through to the superclass. Hiding also disposes the dialog, which
		// releases the panel and the mouse listener.
		if (!ProbabilityPositionsView.debugFlag)
		{
			super.applyVisible(visible);
			if (visible)
			{
				return;
			}
		}
		ProbabilityPositionsSidecar.this.dispose();
	}

	private void replacePositions(final ProbabilityPositionsView positionsView)
	{
		if (!ProbabilityPositionsView.debugFlag)
		{
			// For the same view the current panel is kept. Otherwise the old panel is unsubscribed
			// and destroyed before a new one becomes the content.
			if (positions.getView() == positionsView)
			{
				return;
			}
			positions.unsubscribe();
		}
		positions.destroy();
		positions = new ProbabilityPositionsSidecarPanel(positionsView, this);
		this.getContentPanel().setContent(positions);
	}

	public static void showSidecar(
		final ProbabilityLabHost host,
		final JComponent anchor,
		final ProbabilityPositionsView view)
	{
		TabPage tabPage = host.getTabPage();
		Sidecar historicalSidecar = host.getSidecar(SidecarType.PROB_LAB_POSITIONS);
		if (!ProbabilityPositionsView.debugFlag && (historicalSidecar != null)
			&& (historicalSidecar.getDialog() instanceof ProbabilityPositionsSidecar))
		{
			ProbabilityPositionsSidecar existing = (ProbabilityPositionsSidecar) historicalSidecar.getDialog();
			existing.getSidecarModel().setAnchor(anchor);
			existing.replacePositions(view);
			// Clearing the fixed preferred size lets the next pack measure the new panel.
			existing.getContentPane().setPreferredSize(null);
			if (!ProbabilityPositionsView.debugFlag)
			{
				// A hidden dialog is packed without animation and faded in. A visible one animates
				// to its new size and refreshes.
				if (!existing.isVisible())
				{
					existing.packAnimated(false);
					existing.setFadeVisible(true, true);
					if (ProbabilityPositionsView.debugFlag)
					{
						existing.packAnimated(true);
						existing.refresh();
					}
				}
				else
				{
					existing.packAnimated(true);
					existing.refresh();
				}
			}
			else
			{
				existing.refresh();
			}
			if (!ProbabilityPositionsView.debugFlag)
			{
				return;
			}
		}
		// Any other sidecar of this type is disposed and removed from the host before the factory
		// shows the new one.
		if (historicalSidecar != null)
		{
			hideSidecar(host);
		}
		new PositionSidecarFactory(anchor, view).show(SidecarType.PROB_LAB_POSITIONS, tabPage, host);
	}

	public static void hideSidecar(final TabContent chartTab)
	{
		Sidecar historicalSidecar = chartTab.getSidecar(SidecarType.PROB_LAB_POSITIONS);
		if (ProbabilityPositionsView.debugFlag || historicalSidecar != null)
		{
			historicalSidecar.getDialog().dispose();
			chartTab.removeSidecar(historicalSidecar);
		}
	}

	@Override
	public void refresh()
	{
		super.refresh();
		// After the base refresh, the dialog is resized to the locator's padded size for the
		// current content.
		setSize(getSidecarModel().getSize(this));
		this.repaint();
	}

	@Override
	public void dispose()
	{
		positions.unsubscribe();
		positions.destroy();

		if (!ProbabilityPositionsView.debugFlag && eventListener != null)
		{
			Toolkit.getDefaultToolkit().removeAWTEventListener(eventListener);
		}
		super.dispose();
	}

	@Override
	public void onShown()
	{
		this.refresh();
	}
}
