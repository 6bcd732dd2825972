package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * A button's action that hands its work to another action; it shows the other action's name and
 * tells which class it stands for.
 */
public class DelegatingAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private final Action delegate;

	public DelegatingAction(Action delegate) {
		super((String) delegate.getValue(NAME));
		this.delegate = delegate;
	}

	public Class<?> getActionClass() {
		return delegate.getClass();
	}

	public void actionPerformed(ActionEvent e) {
		delegate.actionPerformed(e);
	}
}
