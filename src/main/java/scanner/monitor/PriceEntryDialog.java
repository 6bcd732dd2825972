/*
 * Prompts for a price and a size for an order side, prefilled with the price source's market quote
 * and checked against the side's IBCO and MATS reference prices. show picks the active window as
 * parent, and the constructor builds the panel and displays the dialog. After that display call
 * returns, resolveResult turns the current field values into a PriceSize. Edits reach
 * refreshConfirmButton through the static accessors, and the OK button state, its tooltip and onOk
 * all draw on the same chain of checks. The static skipChecks flag sends each check down a
 * shortened branch.
 */
package scanner.monitor;

import feature.ctt.CTTOrderSide;
import feature.details.order.ui.OrderDetailsPanel;
import feature.market.SizeFormat;
import feature.market.SizeParser;
import feature.pm.PriceFormatter;

import java.awt.Window;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Article;

import veldaren.spinner.NumberSpinner;

import jutils.BaseDialog;
import jutils.ChartUtils;
import jutils.PriceSize;

import jfix.Side;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;
import trader.common.tag.TagLabel;
import trader.configuration.gui.GuiConfiguration;
import trader.order.entry.SizeField;

/**
 * Dialog for entering a price and a size, checked against the reference prices
 * of the order side.
 */
public class PriceEntryDialog extends BaseDialog {

    private final Article       context;
    private final PriceSource priceSource;
    private final NumberSpinner priceSpinner = new ValidatedSpinner(this);
    private final SizeField    amountField  = new SizeField();
    private       CTTOrderSide            side;
    /**
     * Set only in onOk, once the user accepts the market-match prompt; afterwards the prompt is
     * not shown again and the tooltip reports the match as confirmed.
     */
    private       boolean            confirmed;
    private final InputListener      listener     = new InputListener(this);

    private PriceEntryDialog(JFrame parent, PriceSource source, CTTOrderSide side,
                             Article context) {
        super(parent);
        this.context     = context;
        this.priceSource = source;
        this.side        = side;

        setContent(buildPanel());
        pack();
        ChartUtils.centerOnScreen(this);
        setVisible(true);
        // The size field now edits a document shared with the order details panel, which stays
        // alive after this dialog. Removing the listener here stops later edits there from
        // refreshing this dialog.
        amountField.textField().getDocument().removeDocumentListener(listener);
    }

    private PriceEntryDialog(JDialog parent, PriceSource source, CTTOrderSide side,
                             Article context) {
        super(parent, true);
        this.context     = context;
        this.priceSource = source;
        this.side        = side;

        setContent(buildPanel());
        pack();
        ChartUtils.centerOnScreen(this);
        setVisible(true);
        amountField.textField().getDocument().removeDocumentListener(listener);
    }

    // region Validation

    private boolean isPriceNumeric() {
        return skipChecks
                ? ChartUtils.isInvalid(priceSpinner.doubleValue())
                : !ChartUtils.isInvalid(priceSpinner.doubleValue());
    }

    private boolean isAmountPositive() {
        double amt = parseAmount();
        return skipChecks
                ? ChartUtils.isInvalid(amt)
                : !ChartUtils.isInvalid(amt) && amt > 0;
    }

    /**
     * The typed text is parsed, normalized by the article's size format, then checked with isValid
     * and, outside skipChecks, also with isAllowed. A size that fails becomes Double.MAX_VALUE
     * rather than throwing, so callers always get a number.
     */
    private double parseAmount() {
        String text = amountField.textField().getText();
        SizeFormat market   = context.sizeFormat();
        double amount = market.normalize(SizeParser.parse(text));
        boolean valid = market.isValid(amount);
        return skipChecks
                ? (valid ? amount : Double.MAX_VALUE)
                : (valid && market.isAllowed(amount) ? amount : Double.MAX_VALUE);
    }

    /**
     * Requires an exact match on both price and size; the size is truncated by the int cast, so
     * 12.9 compares as 12, and Double.MAX_VALUE becomes Integer.MAX_VALUE.
     */
    private boolean matchesMarketQuote() {
        return skipChecks
                ? isInputValid()
                : isInputValid()
                        && ChartUtils.equal(priceSpinner.doubleValue(), priceSource.marketPrice(context))
                        && ChartUtils.equal((int) parseAmount(), priceSource.marketSize(context));
    }

    private boolean matchesIbcoQuote() {
        return skipChecks
                ? isInputValid()
                : isInputValid()
                        && ChartUtils.equal(priceSpinner.doubleValue(), priceSource.ibcoPrice(context))
                        && ChartUtils.equal((int) parseAmount(), priceSource.ibcoSize(context));
    }

    private boolean isInputValid() {
        return skipChecks
                ? isPriceNumeric()
                : isPriceNumeric() && isAmountPositive();
    }

    /**
     * A reference price exists if the side has either a reverse IBCO price or a MATS price.
     */
    private boolean hasAnyPrice() {
        return skipChecks
                ? side.hasReverseIbcoPrice(context)
                : side.hasReverseIbcoPrice(context) || side.hasMATSPrice(context);
    }

    // endregion

    // region Tooltip

    private String buildTooltip() {
        if (skipChecks)
            return hasAnyPrice()
                    ? buildLimitError()
                    : ChainTags.READY.text();
        // Outside skipChecks, the order follows onOk: a missing reference price comes first, then
        // a market match, invalid input, the IBCO range, the MATS range, an IBCO match and the
        // reverse range. So the tooltip names the same problem that OK would report.
        if (!hasAnyPrice())
            return ChainTags.NO_REFERENCE_PRICE.text();
        if (matchesMarketQuote())
            return confirmed
                    ? ChainTags.SAME_AS_MARKET_CONFIRMED.text()
                    : ChainTags.SAME_AS_MARKET.text();
        if (!isInputValid())
            return ChainTags.INVALID_INPUT.text();
        if (isIbcoPriceOutOfRange())
            return buildIbcoError();
        if (isMatsPriceOutOfRange())
            return buildMatsError();
        if (matchesIbcoQuote())
            return ChainTags.SAME_AS_IBCO.text();
        return isReverseIbcoPriceOutOfRange()
                ? buildLimitError()
                : ChainTags.READY.text();
    }

    // endregion

    // region Price range checks (hard validation)

    private boolean isMatsPriceOutOfRange() {
        return isMatsOutOfRange(priceSpinner.doubleValue());
    }

    private boolean isIbcoPriceOutOfRange() {
        return isIbcoOutOfRange(priceSpinner.doubleValue());
    }

    private boolean isReverseIbcoPriceOutOfRange() {
        return isReverseIbcoOutOfRange(priceSpinner.doubleValue());
    }

    private boolean isMatsOutOfRange(double price) {
        return skipChecks
                ? side.hasMATSPrice(context)
                : side.hasMATSPrice(context)
                        && !side.isValidPrice(side.mATSPrice(context), price);
    }

    private boolean isIbcoOutOfRange(double price) {
        return skipChecks
                ? side.hasReverseIbcoPrice(context)
                : side.hasReverseIbcoPrice(context)
                        && !side.isValidPrice(side.ibcoPrice(context), price);
    }

    /**
     * Unlike isIbcoOutOfRange, which takes the IBCO price from the side, this check uses the price
     * source's IBCO price as the limit.
     */
    private boolean isReverseIbcoOutOfRange(double price) {
        return skipChecks
                ? side.hasReverseIbcoPrice(context)
                : side.hasReverseIbcoPrice(context)
                        && !side.isValidPrice(priceSource.ibcoPrice(context), price);
    }

    /**
     * Outside skipChecks, a price passes only if none of the three range checks rejects it; it
     * reads the given price, not the spinner.
     */
    protected boolean isWithinAllRanges(double price) {
        return !skipChecks
                ? (!isIbcoOutOfRange(price)
                        && !isMatsOutOfRange(price)
                        && !isReverseIbcoOutOfRange(price))
                : isIbcoOutOfRange(price);
    }

    // endregion

    // region Error messages

    private String buildLimitError() {
        return ChainTags.LIMIT_PRICE_ERROR.format(new String[]{formatPrice(priceSpinner.doubleValue()),
                formatPrice(priceSource.ibcoPrice(context))});
    }

    private String buildMatsError() {
        return ChainTags.MATS_PRICE_ERROR.format(new String[]{formatPrice(priceSpinner.doubleValue()),
                formatPrice(side.mATSPrice(context))});
    }

    private String buildIbcoError() {
        return ChainTags.IBCO_PRICE_ERROR.format(new String[]{formatPrice(priceSpinner.doubleValue()),
                formatPrice(side.ibcoPrice(context))});
    }

    private String formatPrice(double price) {
        return PriceFormatter.format(price, context);
    }

    // endregion

    // region Result building

    private PriceSize buildResult() {
        // The price is rounded by the article's price rules, and the size is cast to int, which
        // truncates any fraction.
        return new PriceSize(context.priceRules().round(priceSpinner.doubleValue()), (int) parseAmount());
    }

    /**
     * Outside skipChecks, invalid input yields PriceSize.NONE instead of a half-built result.
     */
    private PriceSize resolveResult() {
        return skipChecks
                ? buildResult()
                : isInputValid() ? buildResult() : PriceSize.NONE;
    }

    // endregion

    // region dialog overrides

    @Override
    protected String getDialogTitle() {
        return ChainTags.DIALOG_NAME.text();
    }

    @Override
    public boolean onOk() {
        if (skipChecks)
            return isInputValid();
        if (!isInputValid())
            return false;
        // The first OK on a market-matching entry asks for confirmation; a declined prompt stops
        // here, an accepted one goes on to the later checks.
        if (!confirmed && matchesMarketQuote()
                && !(confirmed = ChartUtils.confirm(this, ChainTags.CONFIRM_SAME_AS_MARKET.text())))
            return false;
        // The reference-price and range checks run only after validity and the market-match
        // confirmation, each showing its own error and returning false.
        if (!hasAnyPrice()) {
            ChartUtils.showError(this, ChainTags.NO_REFERENCE_PRICE.text());
            return false;
        }
        if (isIbcoPriceOutOfRange()) {
            ChartUtils.showError(this, buildIbcoError());
            return false;
        }
        if (isMatsPriceOutOfRange()) {
            ChartUtils.showError(this, buildMatsError());
            return false;
        }
        if (matchesIbcoQuote()) {
            ChartUtils.showError(this, ChainTags.SAME_AS_IBCO.text());
            return false;
        }
        if (isReverseIbcoPriceOutOfRange()) {
            ChartUtils.showError(this, buildLimitError());
            return false;
        }
        return true;
    }

    // endregion

    // region Construction

    private JComponent buildPanel() {

        priceSpinner.addValidator(new PriceValidator(this, context, priceSpinner));

        // The size field takes over the order details panel's document, so text typed here also
        // appears there, and the setText below overwrites that panel's size.
        amountField.textField().setDocument(OrderDetailsPanel.shared.sizeField().getDocument());

        priceSpinner.addValueListener(listener);
        // Both listeners are attached before the initial values are set, so setting the prefilled
        // size fires the document listener too.
        amountField.textField().getDocument().addDocumentListener(listener);

        double initialPrice = priceSource.marketPrice(context);
        // An invalid market price is replaced by Double.MAX_VALUE outside skipChecks, so the
        // spinner always receives a number.
        priceSpinner.setValue(skipChecks
                ? initialPrice
                : ChartUtils.isValid(initialPrice)
                        ? initialPrice
                        : Double.MAX_VALUE);

        amountField.textField().setText(PriceFormatter.format(priceSource.marketSize(context), context));
        amountField.configure(context.sizeSettings());

        ComponentFactory.applyStyle(priceSpinner);
        ComponentFactory.applyStyle(amountField);

        setTitle(ChainTags.DIALOG_TITLE.text());

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(new GuiConfiguration(context.contractInfo()));
        panel.add(ComponentFactory.gap());

        TagLabel priceLabel = ChainTags.PRICE_LABEL.label();
        panel.add(ComponentFactory.row(ComponentFactory.gap(),
                new JLabel(ChainTags.SIDE_FORMAT.format(new String[]{Side.displayName(side.reverseSide(), false)}))));
        panel.add(ComponentFactory.gap());
        panel.add(ComponentFactory.row(ComponentFactory.indent(),
                priceLabel, ComponentFactory.gap(),
                priceSpinner, new TooltipButton(this), Box.createHorizontalGlue()));

        panel.add(ComponentFactory.gap());
        TagLabel amountLabel = ChainTags.SIZE_LABEL.label();
        panel.add(ComponentFactory.row(ComponentFactory.indent(),
                amountLabel, ComponentFactory.gap(),
                amountField, new TooltipButton(this), Box.createHorizontalGlue()));
        ComponentFactory.alignWidths(priceLabel, amountLabel);

        panel.add(ComponentFactory.gap());
        panel.add(ComponentFactory.bottomGlue());

        // Sets the initial button state directly, without relying on the listener events fired
        // above.
        refreshConfirmButton();
        return panel;
    }

    // endregion

    // region Button state

    private void refreshConfirmButton() {
        okButton().setToolTipText(buildTooltip());
        // Only basic input validity enables OK. Range and match failures leave the button enabled;
        // onOk catches them and shows an error.
        okButton().setEnabled(isInputValid());
    }

    // Access for the helper classes of this package.
    static void updateButton(PriceEntryDialog dialog) {
        dialog.refreshConfirmButton();
    }

    static String tooltipFor(PriceEntryDialog dialog) {
        return dialog.buildTooltip();
    }

    // endregion

    public static PriceSize show(Article context, PriceSource source, CTTOrderSide side) {
        Window window = AppContext.activeWindow();
        // The active window must be a JDialog or a JFrame for the casts to hold. resolveResult
        // runs after the constructor's setVisible call has returned.
        return window instanceof JDialog
                ? new PriceEntryDialog((JDialog) window, source, side, context).resolveResult()
                : new PriceEntryDialog((JFrame) window, source, side, context)
                        .resolveResult();
    }

    // When set, the checks take shortened evaluation paths.
    public static boolean skipChecks;
}
