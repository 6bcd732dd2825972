package trader.permticket.embed;

import java.awt.Font;

import javax.swing.JPanel;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabListener;

import trader.permticket.ClassicOrderTicket;
import trader.permticket.PersistentOrderTicket;

/**
 * The entry panel of a persistent order ticket, shown in the ticket's classic editor. It shows
 * the state of its ticket, which knows the panel it is shown in.
 */
public class OrderEntryPanel extends JPanel {
	private final PersistentOrderTicket host;

	public OrderEntryPanel(ClassicOrderTicket editor, PersistentOrderTicket host, WintabListener listener, Font font,
			WintabColorSchemaStyle colorScheme) {
		this.host = host;
		setFont(font);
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
