package trader.permticket.embed;

import javax.swing.JPanel;

import trader.permticket.PersistentOrderTicket;

/**
 * The entry panel of a persistent order ticket. It shows the state of its ticket, which knows the
 * panel it is shown in.
 */
public class OrderEntryPanel extends JPanel {
	private final PersistentOrderTicket host;

	public OrderEntryPanel(PersistentOrderTicket host) {
		this.host = host;
		host.getState().setOrderPanel(this);
	}

	public EmbedOrderState getState() {
		return host.getState();
	}

	/** Whether the panel sends its order with a submit button, as its entry mode has. */
	public boolean hasSubmitButton() {
		return getState().getMode().hasSubmitButton();
	}
}
