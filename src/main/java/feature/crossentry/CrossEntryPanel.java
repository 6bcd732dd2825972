package feature.crossentry;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JButton;

import jclient.AppContext;

import trader.permticket.ClassicOrderTicket;
import trader.permticket.PersistentOrderTicket;
import trader.permticket.embed.EmbedOrderState;
import trader.permticket.embed.OrderEntryPanel;
import trader.permticket.embed.OrderTicketPanel;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabListener;

/**
 * The entry panel of the cross entry window. Its orders are sent only while crossing is switched
 * on in the cross entry settings.
 */
public class CrossEntryPanel extends OrderEntryPanel {

	public CrossEntryPanel(ClassicOrderTicket editor, PersistentOrderTicket host, WintabListener listener,
			Font font, WintabColorSchemaStyle colorScheme) {
		super(editor, host, listener, font, colorScheme);
		add(enableButton, BorderLayout.NORTH);
		enableButton.setVisible(!canTransmit());
	}

	/** Switches crossing on; shown while it is off. */
	private final JButton enableButton = new JButton(new EnableAction(this, "Enable crossing"));

	/** The cross entry ticket, which sends the state's order as a cross. */
	@Override
	protected OrderTicketPanel createTicketPanel(EmbedOrderState state) {
		return new CrossEntryTicket(state);
	}

	static AppContext app() {
		return AppContext.instance();
	}

	/** Whether crossing is switched on, so that the panel may send its order. */
	public boolean canTransmit() {
		CrossEntryConfig settings = app().services().crossSettings();
		return settings != null && settings.isEnabled();
	}

	/** Shows the ticket again, as after its settings changed. */
	void reload() {
		enableButton.setVisible(!canTransmit());
		refreshAll();
	}

	static void refreshView(CrossEntryPanel view) {
		view.refreshAll();
	}
}
