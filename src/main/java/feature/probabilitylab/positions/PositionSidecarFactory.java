/*
 * Supplies the sidecar controller with its dialog: createPanel builds a
 * ProbabilityPositionsSidecar from the anchor component and positions view captured when the
 * factory was made.
 */
package feature.probabilitylab.positions;

import java.awt.Window;

import javax.swing.JComponent;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.TabSidecarController;

import trader.tab.TabPage;

final class PositionSidecarFactory extends TabSidecarController
{
	final JComponent component;
	final ProbabilityPositionsView view;

	PositionSidecarFactory(final JComponent component, final ProbabilityPositionsView view)
	{
		this.component = component;
		this.view = view;
	}

	@Override
	public SidecarDialog createPanel(final Window parent)
	{
		// The parent window is cast to TabPage, so showing this controller from any other kind of
		// window fails the cast.
		return new ProbabilityPositionsSidecar((TabPage) parent, component, view);
	}
}
