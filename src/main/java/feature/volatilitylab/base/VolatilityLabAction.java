/*
 * Toolbar settings button of a lab tab; a click opens the settings popup through
 * VolatilityLabFeature.handleAction. The presenter is held only through a WeakReference, so the
 * button does not keep a closed tool alive and does nothing once the presenter has been collected.
 */
package feature.volatilitylab.base;

import java.awt.event.ActionEvent;
import java.lang.ref.WeakReference;

import javax.swing.JButton;

import trader.action.ChainAction;

final class VolatilityLabAction extends ChainAction {
	private final WeakReference<ContentPresenterBase<?,?>> modelRef;

	private VolatilityLabAction(ContentPresenterBase<?,?> modelRef) {
		this.modelRef = new WeakReference<>(modelRef);
	}

	@Override
	public JButton createButton() {
		JButton btn = super.createButton();
		btn.setToolTipText(trader.common.tag.Tags.SETTINGS.text());
		btn.putClientProperty("Collapse_last", Boolean.TRUE);
		btn.putClientProperty("Not_for_more", Boolean.TRUE);
		return btn;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		ContentPresenterBase<?,?> presenter = modelRef.get();
		if (presenter == null) {
			return;
		}
		VolatilityLabFeature.handleAction(presenter, evt);
	}

	/**
	 * The second argument is ignored; construction goes through the private one-argument
	 * constructor.
	 */
	VolatilityLabAction(ContentPresenterBase<?,?> presenter, VolatilityLabWindowFactory unused) {
		this(presenter);
	}

}
