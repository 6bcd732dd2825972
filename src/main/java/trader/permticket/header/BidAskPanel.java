package trader.permticket.header;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.Order;
import jclient.TableRow;

import jfix.Side;

import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;

/**
 * The two halves of the interactive quote: the bid on the left, the ask on the right. The half on
 * the side of the ticket's order is marked.
 */
class BidAskPanel extends JPanel {

	private final InteractiveBidAskGroupColumn column;
	private TableRow row;

	BidAskPanel(InteractiveBidAskGroupColumn column) {
		super(new GridLayout(1, 2, 4, 0));
		this.column = column;
		setOpaque(true);
	}

	/** Shows the bid and ask components of the row, tagged so the column finds them again. */
	void bind(TableRow row, List<Component> children, Order order, Side side) {
		this.row = row;
		removeAll();
		for (int i = 0; i < children.size() && i < 2; i++) {
			Component c = children.get(i);
			if (c instanceof JComponent) {
				((JComponent) c).putClientProperty(ChainTag.class, i == 0 ? ChainTags.BID_CELL : ChainTags.ASK_CELL);
				((JComponent) c).setToolTipText(null);
			}
			add(c);
		}
		if (!Order.isEmpty(order) && getComponentCount() == 2) {
			char s = order.getSide();
			Component marked = s == '1' ? getComponent(1) : s == '2' || s == '5' ? getComponent(0) : null;
			if (marked instanceof JComponent) {
				((JComponent) marked).setBorder(javax.swing.BorderFactory.createLineBorder(column.isTagged()
						? java.awt.Color.LIGHT_GRAY : java.awt.Color.WHITE));
			}
		}
		revalidate();
	}

	TableRow getRow() {
		return row;
	}
}
