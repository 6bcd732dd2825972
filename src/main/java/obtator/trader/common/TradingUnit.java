package obtator.trader.common;

import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.awt.FocusTraversalPolicy;

import javax.swing.LayoutFocusTraversalPolicy;

import obtator.trader.common.traverse.TraversePolicy;

/**
 * The keyboard order of the order entry fields of a panel, while the unit lives: DEFAULT moves
 * through them in the order they were added, CHAIN as they lie, along each row and then down.
 * Destroying the unit gives the panel its own order back.
 */
public class TradingUnit implements Destroyable {

	private final Container m_panel;

	private final FocusTraversalPolicy m_previous;

	private final boolean m_wasProvider;

	public TradingUnit(Container panel, TraversePolicy policy) {
		m_panel = panel;
		m_previous = panel.isFocusTraversalPolicySet() ? panel.getFocusTraversalPolicy() : null;
		m_wasProvider = panel.isFocusTraversalPolicyProvider();
		panel.setFocusTraversalPolicy(policy == TraversePolicy.CHAIN ? new LayoutFocusTraversalPolicy()
				: new ContainerOrderFocusTraversalPolicy());
		panel.setFocusTraversalPolicyProvider(true);
	}

	@Override
	public void destroy() {
		m_panel.setFocusTraversalPolicy(m_previous);
		m_panel.setFocusTraversalPolicyProvider(m_wasProvider);
	}
}
