package feature.optionselector;

import feature.volatilitylab.volatilitycharttool.VolatilitySubscription;

import java.util.HashMap;

import jclient.AppContext;
import jclient.Article;

import veldaren.plaf.blade.BladeTab;

import jutils.Dispatcher;
import jutils.TextUtils;
import jutils.ClientCalendar;

import optionmodel.OptionModel;

import trader.common.tag.ChainTags;

/**
 * Model used by {@code VolatilityHeaderPanel} to pull and recalculate data.
 * <p>
 * It computes the remaining days to expiry and the standard deviation shown in the panel.
 */
class VolatilityModel {

	/** View to be updated from data */
	private VolatilityHeaderPanel view;

	/** Volatility subscription */
	private VolatilitySubscription subscription;

	/** Last volatility */
	private double impliedVolatility;

	/** Days to expiry */
	private double daysToExpiry;

	/** Standard deviation */
	private double standardDeviation;

	/** Anchor tab for drawing the view border */
	private BladeTab anchorComponent;

	/** Option controller */
	final OptionSelectorController owner;

	/**
	 * Create model
	 * 
	 * @param controller
	 *            Controller
	 */
	VolatilityModel(OptionSelectorController controller) {
		super();
		owner = controller;
	}

	/**
	 * Update view reference
	 * 
	 * @param headerPanel
	 *            View
	 */
	public void setView(VolatilityHeaderPanel headerPanel) {
		this.view = headerPanel;
	}

	/** @return Last standard deviation */
	public double getStandardDeviation() {
		return standardDeviation;
	}

	/** @return Anchor component for view */
	public BladeTab getAnchorComponent() {
		return anchorComponent;
	}

	/** @return Enabled status */
	public boolean isEnabled() {
		return owner.isVolatilityEnabled();
	}

	/**
	 * Recalculates days to expiry and updates the view.
	 */
	public void recalculate() {

		boolean bF = OptionSelector.debugMode;
		// Without a view there is nothing to update, so the time to expiry is not recomputed
		// either.
		if (!bF && view == null)
			return;

		// Expiry date, falling back to one derived from the expiry key
		ClientCalendar exp = OptionSelectorController.getSelectedExpiry(owner).getExpiryDate();
		ClientCalendar now = exp;
		if (!bF) {
			if (exp == null) {
				// With no expiry date, the date is derived from the expiry key.
				exp = ClientCalendar.fromExpiry(OptionSelectorController.getSelectedExpiry(owner).getExpiryKey()).toExpiryTime();
			}
			now = new ClientCalendar();
		}

		// Milliseconds divided by 86,400,000. Example: 36 hours gives 1.5 days. An expiry in the
		// past clamps to 0.
		daysToExpiry = Math.max(0, (exp.getTimeInMillis() - now.getTimeInMillis()) / (double) (24 * 3600 * 1000));
		computeStandardDeviation();

		// Singular or plural day label
		String remainingLabel = (int) daysToExpiry == 1 ? ChainTags.DAY.getText() : ChainTags.DAYS.getText();
		// The displayed count is truncated and only exactly 1 takes the singular, so 1.9 shows as
		// 1 day and 0.5 as 0 days.
		view.setValues(OptionSelectorController.formatTitle(OptionSelectorController.getSelectedExpiry(owner).getExpiryKey()),
				TextUtils.concat(new String[] { " (", Integer.toString((int) daysToExpiry), " ", remainingLabel.trim(), ")" }),
				SelectorRow.isHighlighted(OptionSelectorController.getSelectedExpiry(owner)));
		// The current subscription is dropped after the view is updated, so startSubscription must
		// run again for the newly selected expiry.
		if (bF || subscription != null) {
			subscription.desubscribe();
			subscription.destroy();
			subscription = null;
		}
	}

	/**
	 * Subscribes to volatility updates for the selected expiry.
	 *
	 * @param article
	 *            the article used for the subscription
	 */
	public void startSubscription(Article article) {

		boolean bF = OptionSelector.debugMode;
		// Only one subscription at a time. A call while one exists is ignored.
		if (!bF && subscription != null)
			return;
		// When disabled, nothing subscribes and the field stays null.
		if (isEnabled()) {
			// Register listener for the selected expiry
			HashMap holder = new HashMap<>();
			// The listener is keyed by the expiry selected now. A later selection needs a new
			// subscription.
			holder.put(OptionSelectorController.getSelectedExpiry(owner).getExpiryKey(), new VolatilityUpdateListener(this));

			// The controller's toString is used as the subscription name.
			subscription = new VolatilitySubscription(owner.toString(), article, holder);
			subscription.subscribe();
		}
	}

	/**
	 * Updates volatility value and the standard deviation text.
	 * 
	 * @param marketPrice
	 *            the value delivered by the subscription
	 */
	public void updateFromPrice(double marketPrice) {
		if (!OptionSelector.debugMode) {
			if (view == null)
				return;
			// The delivered value is scaled into implied volatility before the deviation is
			// computed.
			impliedVolatility = marketPrice * OptionModel.VOLATILITY_FACTOR;
		}
		// Uses the days stored by the last recalculate, so it is stale until recalculate runs
		// again.
		computeStandardDeviation();
		boolean bQC = AppContext.getInstance().getOptionSettings().isRawVolatility();
		// The raw volatility setting shows the delivered value instead of the standard deviation.
		view.setStdDevText(Dispatcher.formatDecimal(bQC ? marketPrice : standardDeviation));
	}

	/**
	 * Computes the standard deviation using current volatility and days to expiry.
	 */
	private void computeStandardDeviation() {
		// Example: 91.25 days and volatility 0.2 give sqrt(0.25) times 0.2, which is 0.1. Zero
		// days gives 0.
		standardDeviation = Math.sqrt(daysToExpiry / 365.0) * impliedVolatility;
		Dispatcher.log("STD:" + standardDeviation);
	}

	/**
	 * Cancels and destroys the current subscription.
	 */
	public void stopSubscription() {
		if (!OptionSelector.debugMode) {
			if (subscription == null)
				return;
			subscription.desubscribe();
		}
		// The subscription is cancelled first and then destroyed, and the field is cleared so a
		// new one can start.
		subscription.destroy();
		subscription = null;
	}

	/**
	 * Set anchor and repaint the view
	 * 
	 * @param anchor
	 *            Anchor tab
	 */
	void setAnchorComponent(BladeTab anchor) {

		this.anchorComponent = anchor;
		// A view must be set before an anchor is given. The repaint redraws the top-edge lines.
		view.repaint();
	}

	/**
	 * A new selection starts over: the subscription of the last one is stopped, and its
	 * volatility is no longer shown.
	 */
	void reset() {
		stopSubscription();
		impliedVolatility = 0;
		standardDeviation = 0;
		if (view != null) {
			view.setStdDevText("?");
		}
	}

	void dispose() {
		stopSubscription();
	}

	/** The contract of the selected expiry, whose volatility the model follows. */
	void setArticle(Article article) {
		startSubscription(article);
	}
}
