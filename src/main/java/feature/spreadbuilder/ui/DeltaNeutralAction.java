/*
 * Adds an underlying leg that brings the spread's total delta to zero. The action walks the legs
 * and sums their signed share-equivalent delta, asking the static helper for each option's delta.
 * It gives up at the first option whose delta cannot be found. The offset is the negated sum
 * rounded to whole shares, bought when positive and sold when negative, on the underlying of the
 * last option leg.
 */
package feature.spreadbuilder.ui;

import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.AbstractAction;

import jclient.Article;
import jclient.MarketRecord;

import jfix.Side;

import pelbetec.selection.SelectionEvent;

import trader.option.combo.ChainSelection;
import trader.option.combo.LegRow;

import feature.spreadbuilder.SpreadBuilder;

/**
 * Makes the spread delta neutral: adds a leg on the underlying that offsets the delta of the
 * option legs. Each option's delta is the Black-Scholes delta at its close volatility and the
 * underlying's last price (no interest), times its ratio and multiplier.
 */
class DeltaNeutralAction extends AbstractAction {

    /**
     * Kept as a double so the time to expiry divides into fractional days.
     */
    private static final double DAY_MILLIS = 24 * 3600 * 1000.0;

    final SpreadBuilderPanel owner;

    DeltaNeutralAction(SpreadBuilderPanel owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SpreadBuilder builder = owner.getSpreadBuilder();
        ChainSelection selection = builder.getSelection();
        Article underlying = null;
        double delta = 0;
        for (int i = 0; i < selection.getRowCount(); i++) {
            LegRow leg = (LegRow) selection.getValueAt(i, 0);
            Article article = leg.getArticle();
            // Sold legs count against the total.
            double sign = leg.getSide() == Side.SELL ? -1 : 1;
            if (!article.isOption()) {
                // A leg that is not an option counts one share of delta per unit of ratio, so an
                // existing stock leg is netted in.
                delta += sign * leg.getRatio();
                continue;
            }
            underlying = article.getUnderlying();
            double optionDelta = delta(article, underlying);
            if (Double.isNaN(optionDelta)) {
                return;
            }
            // Example: one bought call with ratio 1, delta 0.4 and multiplier 100 adds 40; a zero
            // multiplier counts as 1.
            delta += sign * leg.getRatio() * optionDelta * Math.max(1, article.getMultiplier());
        }
        // With a total of 40 this gives -40, so 40 shares are sold. A total below 0.5 in size
        // rounds to zero and adds nothing, as does a spread with no option leg.
        long shares = Math.round(-delta);
        if (underlying == null || shares == 0) {
            return;
        }
        builder.addLeg(underlying, shares > 0 ? Side.BUY : Side.SELL, (int) Math.abs(shares), SelectionEvent.NONE);
    }

    /** The Black-Scholes delta of the option; NaN while its volatility, price or expiry is not known. */
    private static double delta(Article option, Article underlying) {
        MarketRecord optionRecord = option.getRecord();
        MarketRecord underlyingRecord = underlying.getRecord();
        if (optionRecord == null || underlyingRecord == null) {
            return Double.NaN;
        }
        double vol = optionRecord.getCloseVolatility();
        double price = underlyingRecord.getLast();
        double strike = option.getStrike();
        // Written as !(x > 0) so that NaN fails along with zero and negatives.
        if (!(vol > 0) || !(price > 0) || !(strike > 0) || option.getExpiry() == null) {
            return Double.NaN;
        }
        double years;
        try {
            long expiry = new SimpleDateFormat("yyyyMMdd").parse(option.getExpiry()).getTime();
            // Expiry is read as yyyyMMdd. At least one day is kept, so an option expiring today or
            // already past still gets a positive time and the square root below is never zero.
            years = Math.max(1, (expiry - System.currentTimeMillis()) / DAY_MILLIS) / 365.0;
        } catch (ParseException ex) {
            return Double.NaN;
        }
        // There is no interest term. Example: price equal to strike, vol 0.2 and one year give d1
        // = 0.02 / 0.2 = 0.1.
        double d1 = (Math.log(price / strike) + vol * vol * years / 2) / (vol * Math.sqrt(years));
        double callDelta = jclient.DeltaCalculator.normal(d1);
        // A put's delta is the call's delta less one.
        return option.getRight() == 'P' ? callDelta - 1 : callDelta;
    }
}
