/*
 * Collects the untransmitted orders of one table and hands them to the session's OrderSession in a
 * single call. The table is the located target when that is a CustomTable, else that target's
 * nearest CustomTable ancestor; with no component or no table found, nothing is sent.
 */
package pelbetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.CustomTable;
import jclient.Order;
import jclient.RowState;
import jclient.TableRow;

import trader.common.tag.ChainTags;
import trader.order.OrderSession;

/**
 * Transmits every order of the table it is started from that has not been transmitted yet, in
 * one batch.
 */
public class TransmitAllAction extends HotkeyAction {

	public TransmitAllAction() {
		super(ChainTags.TRANSMIT_ALL, ApplicationMode.TRADING);
	}

	@Override
	public void perform(AppContext appContext, Component component) {
		// findTarget is only called on a non-null component; a null target makes
		// getAncestorOfClass return null, which ends the action below.
		Component target = component == null ? null : ComponentLocator.findTarget(component);
		CustomTable table = target instanceof CustomTable ? (CustomTable) target
				: (CustomTable) SwingUtilities.getAncestorOfClass(CustomTable.class, target);
		if (table == null) {
			return;
		}
		List<Order> orders = new ArrayList<Order>();
		for (Object row : table.page().getRows(RowState.UNTRANSMITTED)) {
			Order order = ((TableRow) row).getOrder();
			// Rows whose order Order.isEmpty rejects are skipped, so the batch can be shorter than
			// the row list; process is still called when it is empty.
			if (!Order.isEmpty(order)) {
				orders.add(order);
			}
		}
		OrderSession.process(appContext.getOrderSession(), orders.toArray(new Order[orders.size()]));
	}
}
