package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jalrotor.def.AccountSpec;

import jattrib.Attribute;

import jclient.AppContext;
import jclient.Order;

import jfix.Side;
import jfix.TimeInForce;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

/**
 * The panel of an order in its confirmation: a header with the order's title, and a body with
 * the order's fields (side, quantity, contract, type, prices, time in force, account) and the
 * extra attributes that the confirmation shows.
 */
public abstract class OrderPanelBase extends ConfirmationPanel {
	private final boolean withConfirmExtras;
	private final Set<Class<? extends Attribute>> extras;
	private final String description;
	private final boolean highlighted;
	private final boolean editableQty;
	private final JPanel header = new JPanel(new BorderLayout());
	private final ValueLabel titleLabel = new ValueLabel(SwingConstants.LEFT);
	private final JPanel body = new JPanel(new GridLayout(0, 2, 8, 2));
	private final ValueLabel sideValue = new ValueLabel(SwingConstants.LEFT);
	private final ValueLabel quantityValue = new ValueLabel(SwingConstants.LEFT);
	private final ValueLabel contractValue = new ValueLabel(SwingConstants.LEFT);
	private final ValueLabel typeValue = new ValueLabel(SwingConstants.LEFT);
	private final ValueLabel limitValue = new ValueLabel(SwingConstants.LEFT);
	private final ValueLabel auxValue = new ValueLabel(SwingConstants.LEFT);
	private final ValueLabel tifValue = new ValueLabel(SwingConstants.LEFT);
	private final ValueLabel accountValue = new ValueLabel(SwingConstants.LEFT);
	private final List<JComponent> extraRows = new ArrayList<JComponent>();

	protected OrderPanelBase(boolean highlighted) {
		this(false, Collections.<Class<? extends Attribute>>emptySet(), null, highlighted, false);
	}

	/**
	 * @param extras the attributes of the order that the body shows besides its fields
	 * @param description the title of the panel; the order's own line when null
	 * @param editableQty whether the quantity may still be changed (it is then marked)
	 */
	protected OrderPanelBase(boolean withConfirmExtras, Set<Class<? extends Attribute>> extras, String description,
			boolean highlighted, boolean editableQty) {
		this.withConfirmExtras = withConfirmExtras;
		this.extras = extras;
		this.description = description;
		this.highlighted = highlighted;
		this.editableQty = editableQty;
		setAlignmentY(0.0F);
	}

	@Override
	protected void buildComponents() {
		setLayout(new BorderLayout());
		header.add(titleLabel, BorderLayout.CENTER);
		header.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		titleLabel.setFont(ComponentFactory.getStandardFont(java.awt.Font.BOLD));
		body.setBorder(BorderFactory.createEmptyBorder(2, 22, 4, 4));
		addRow(ChainTags.SIDE.getText(), sideValue);
		addRow("Quantity", quantityValue);
		addRow("Contract", contractValue);
		addRow("Type", typeValue);
		addRow("Limit price", limitValue);
		addRow("Aux. price", auxValue);
		addRow("Time in force", tifValue);
		addRow("Account", accountValue);
		add(header, BorderLayout.NORTH);
		add(body, BorderLayout.CENTER);
		if (highlighted) {
			setBorder(BorderFactory.createMatteBorder(0, 3, 0, 0, trader.common.ColorScheme.NOTICE.getColor()));
		}
	}

	private void addRow(String name, JLabel value) {
		body.add(new JLabel(name));
		body.add(value);
	}

	@Override
	protected void onModelChanged() {
		Order order = getOrderModel();
		if (order == null) {
			return;
		}
		titleLabel.setText(description != null ? description : order.getLineData() + " " + order.getQuantity() + " "
				+ (order.hasDetail() ? order.getDetail().getDisplayName() : ""));
		sideValue.setText(Side.getLocalText(order.getSide(), false));
		quantityValue.setText(order.getQuantity() + (editableQty ? " *" : ""));
		contractValue.setText(order.hasDetail() ? order.getDetail().getDisplayName() : "");
		typeValue.setText(String.valueOf(order.getOrderType()));
		limitValue.setText(ChartUtils.isValid(order.getLimitPrice()) ? ChartUtils.formatNumber(order.getLimitPrice()) : "");
		auxValue.setText(ChartUtils.isValid(order.getAuxPrice()) ? ChartUtils.formatNumber(order.getAuxPrice()) : "");
		tifValue.setText(getTifText());
		// an order that names no account goes to the session account (ServerOrderSession)
		String account = AccountSpec.isEmpty(order.getAccountSpec()) ? AppContext.getInstance().getTradingSession().getDefaultAccountId()
				: String.valueOf(order.getAccountSpec());
		accountValue.setText(account == null ? "" : account);
		if (withConfirmExtras) {
			for (JComponent row : extraRows) {
				body.remove(row);
			}
			extraRows.clear();
			for (Class<? extends Attribute> extra : extras) {
				Attribute<?> attribute = order.getAttributes().get(extra);
				if (attribute != null && attribute.get() != null) {
					JLabel nameLabel = new JLabel(extra.getSimpleName());
					JLabel valueLabel = new JLabel(String.valueOf(attribute.get()));
					body.add(nameLabel);
					body.add(valueLabel);
					extraRows.add(nameLabel);
					extraRows.add(valueLabel);
				}
			}
			body.revalidate();
			body.repaint();
		}
	}

	/** The header: a panel (border layout) whose first component is the title label. */
	protected JComponent getHeaderComponent() {
		return header;
	}

	protected JComponent getBodyComponent() {
		return body;
	}

	/** The order of the confirmation; null while the panel has no model. */
	protected Order getOrderModel() {
		return getModel() == null ? null : getModel().getOrder();
	}

	/** The order's time in force as shown; never set ('\0'), the order goes as DAY: ServerOrderSession sends none. */
	protected String getTifText() {
		Order order = getOrderModel();
		return order == null || order.getTimeInForce() == ' ' ? "" : TimeInForce.toDisplayName(order.getTimeInForce() == '\0' ? TimeInForce.DAY_CODE : order.getTimeInForce());
	}
}
