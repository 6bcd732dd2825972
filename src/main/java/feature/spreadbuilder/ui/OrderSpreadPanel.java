/*
 * Shows a preview line with a help marker for the spread builder's current order, and asks the
 * order service for that preview when the order changes. refreshFrom compares side, quantity,
 * article and allocation parameters with the values it last used. On any change it sends a market,
 * non-transmitting request whose answer goes to a SpreadPreviewCallback. An optional twin panel
 * from createOther mirrors the text, always prefixed, and the font, and supplies this panel's
 * preferred size.
 */
package feature.spreadbuilder.ui;

import feature.font.FontType;
import feature.spreadbuilder.SpreadBuilder;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Article;
import jclient.Order;
import jclient.OrderCreator;

import jfa.allocations.AllocationParams;

import jfix.Side;

import jibtypes.OrderType;

import veldaren.HelpMarker;
import veldaren.layout.GapLayout;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;
import trader.order.OrderSource;

class OrderSpreadPanel extends JPanel
{
	private JLabel label;
	private HelpMarker marker;

	private boolean showPrefix = true;

	private OrderSpreadPanel other;
	private String text;
	private boolean locked;
	private int quantity;
	/**
	 * '0' marks that no order has been seen; refreshFrom resets to it whenever the builder has no
	 * order.
	 */
	private char side = '0';
	private Article orderKey;
	private AllocationParams params;

	OrderSpreadPanel(FontType fontType)
	{
		setOpaque(false);
		setLayout(new GapLayout(2));

		add(label = new JLabel());
		add(marker = HelpMarker.create(ChainTags.PREVIEW_LABEL.getText()));

		label.setFont(fontType.font());
		setLabelText("");
	}

	public void lock()
	{
		locked = true;
	}

	public void createOther(FontType fontType)
	{
		other = new OrderSpreadPanel(fontType);

		other.marker.setVisible(false);
	}

	public void setLabelText(String text)
	{
		if (other != null) {
			other.label.setText(ChainTags.PREVIEW_LABEL.getTextWithSuffix(": ") + text);
		}

		this.text = text;

		label.setText(showPrefix ? (ChartUtils.isNotEmpty(text) ? ChainTags.PREVIEW_LABEL.getTextWithSuffix(": ") + text : text) : text);
		// The marker is visible only when the text is non-empty and the prefix is hidden.
		marker.setVisible(ChartUtils.isNotEmpty(text) ? (showPrefix ? false : true) : false);
	}

	@Override
	public void setFont(Font font)
	{
		super.setFont(font);

		if (other == null) { return; }

		other.setFont(font);
	}

	public Dimension preferredSize()
	{
		return (other != null) ? other.getPreferredSize() : super.preferredSize();
	}

	public void setShowPrefix(boolean showPrefix)
	{
		if (this.showPrefix == showPrefix)
        {
            return;
        }

		this.showPrefix = showPrefix;
		// Reapplies the stored text so that label and marker follow the new prefix setting.
		setLabelText(text);
	}

	public void refreshFrom(SpreadBuilder spreadBuilder)
	{
		if (locked) { return; }
		if (!spreadBuilder.hasOrder())
		{
			side = '0';
			quantity = 0;
			setLabelText("");
			return;
		}

		Order order = spreadBuilder.getOrder();

		// A missing side falls back to '1' and a non-positive quantity to 1, so a preview request
		// always has a side and a quantity of at least one.
		char side = Side.isNone(order.getSide()) ? '1' : order.getSide();
		int quantity = order.getQuantity() > 0 ? order.getQuantity() : 1;
		Article orderKey = order.getArticle();

		boolean unchanged = (this.side == side) && (this.quantity == quantity) && orderKey.isSameAs(this.orderKey);

		boolean paramsChanged = DetailedSpreadBuilderPanel.getSession().getSettings().isAllocationEnabled() && order.getAllocation() != null && !order.getAllocationParams().equals(params);
		if (paramsChanged)
		{
			this.params = new AllocationParams();
			// A separate copy is kept, so the next equals check compares against the parameters as
			// they were when this preview was requested.
			this.params.copyFrom(order.getAllocationParams());
			unchanged = false;
		}

		if (unchanged)
        {
            return;
        }

		this.side = side;
		this.quantity = quantity;
		this.orderKey = orderKey;

		// This tests the order's raw quantity, not the defaulted one: zero quantity with no
		// allocation parameters shows the unavailable text and sends no request.
		if (order.getQuantity() == 0 && AllocationParams.isEmpty(params))
		{
			setLabelText(ChainTags.PREVIEW_UNAVAILABLE.getText());
			return;
		}

		OrderCreator orderCreator = new OrderCreator(OrderSource.SPREAD_BUILDER);
		orderCreator.setSide(this.side);
		orderCreator.setQuantity(quantity);
		orderCreator.setAllocationParams(this.params);
		orderCreator.setOrderType(OrderType.MARKET);
		orderCreator.setTransmit(false);
		orderCreator.setShowDialog(false);

		DetailedSpreadBuilderPanel.getSession().getOrderService().requestPreview(orderKey, orderCreator, new SpreadPreviewCallback(this, spreadBuilder));
	}
}
