package feature.volatilitylab.ui;

import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the expiries a chart shows and opens the expiry selection to change them; each change
 * goes to the listener.
 */
public class ExpiryPanel extends ItemSelectionPanel<String, ExpiryListModel> {

	private static final long serialVersionUID = 1L;

	public ExpiryPanel(final ExpiryListModel model, ItemRenderer<String, ExpiryListModel> renderer, final ChangeListener listener) {
		super(model, renderer, new Runnable() {
			@Override
			public void run() {
				listener.stateChanged(new ChangeEvent(model));
			}
		});
	}

	@Override
	protected boolean acceptsSelection(List elementList, List allList) {
		return true;
	}

	@Override
	protected ItemEditor createEditor() {
		return new ExpirySelectionPanel(getModel(), new DefaultListCellRenderer());
	}
}
