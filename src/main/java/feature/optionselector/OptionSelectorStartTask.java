package feature.optionselector;

import javax.swing.SwingUtilities;

import feature.derivatives.DerivativeListener;
import feature.derivatives.DerivativeRepository;
import feature.derivatives.DerivativeRequestManager;

import jclient.AppContext;

import jutils.ChartUtils;

/**
 * Runs once the panel is built: it asks for the derivatives of the selector's key and starts the
 * chain model with them on the event thread. Without derivatives the panel shows the empty chain.
 */
class OptionSelectorStartTask implements Runnable, DerivativeListener {
	final OptionSelectorPanel owner;
	private final DerivativeRequestManager manager = new DerivativeRequestManager();

	OptionSelectorStartTask(OptionSelectorPanel panel) {
		owner = panel;
	}

	@Override
	public void run() {
		AppContext.getInstance().getDerivativeService().requestOptionParams(owner.getHost().getDerivatives(), this, manager);
	}

	@Override
	public void onDerivatives(final DerivativeRepository repository) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				OptionSelectorPanel.getChainModel(owner).start(repository);
			}
		});
	}

	@Override
	public void onError(String message) {
		ChartUtils.log("Option selector: no derivatives, " + message);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				owner.handleEmptyChain();
			}
		});
	}
}
