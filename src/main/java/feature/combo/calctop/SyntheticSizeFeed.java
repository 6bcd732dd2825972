/*
 * Computes a synthetic combo's top bid and ask sizes as the smallest number of combo units that
 * any leg's quoted size covers. It uses the same leg quotes and fallback rule as
 * SyntheticPriceFeed. For the combo bid, buy legs use their bid size and sell legs their ask size;
 * the combo ask reverses this. A missing size on any leg, or a minimum below one unit, leaves
 * Double.MAX_VALUE, which the text getters return as null.
 */
package feature.combo.calctop;

import feature.market.TopSizeFeed;

import jclient.Article;
import jclient.MarketRecord;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataRules;
import jclient.record.QuoteData;

import jcomb.ComboLeg;

import jfix.Side;

import jutils.ChartUtils;

public class SyntheticSizeFeed extends TopSizeFeed {

    public SyntheticSizeFeed(Article contract, TopView pTopView, KeepAlivePreference pAlivePref) {
        super(contract, pTopView, pAlivePref);
    }

    @Override
    public double getBidSize() {
        SyntheticCombo comb = getContract().marketData().syntheticCombo();
        boolean frozen = MarketDataRules.isDelayedFrozen(getContract());
        if (comb == null || !comb.isActive() && !frozen) {
            return super.getBidSize();
        }
        double rv = Double.MAX_VALUE;
        // smallest leg size expressed in combo units
        int minSize = Integer.MAX_VALUE;
        // Each leg size is divided by the leg's ratio and the leg's own multiplier, then
        // multiplied by the combo contract's multiplier.
        double gridMult = getContract().contractDetails().multiplier();
        ComboLeg[] legs = comb.legs().toArray(new ComboLeg[comb.legs().size()]);
        for (int i = 0; i < legs.length; i++) {
            MarketRecord legRec = legs[i].contract().marketData().record(getKeepAlivePreference());
            QuoteData lq = SyntheticPriceFeed.getLegQuote(legs[i], legRec, comb, frozen);
            if (Side.isBuy(legs[i].side())) {
                if (ChartUtils.isValid(lq.bidSize())) {
                    // Example: bid size 300, ratio 2, leg multiplier 100 and combo multiplier 100
                    // give 300 / 2 / 100 * 100 = 150. The int cast drops any fraction.
                    minSize = ChartUtils.minOf(minSize, (int) (((double) lq.bidSize() / legs[i].ratio() / legs[i].legMultiplier()) * gridMult));
                } else {
                    // An invalid size resets minSize to its starting value and ends the loop,
                    // which discards sizes already taken from earlier legs.
                    minSize = Integer.MAX_VALUE;
                    break;
                }
            } else if (Side.isSellSide(legs[i].side())) {
                if (ChartUtils.isValid(lq.askSize())) {
                    minSize = ChartUtils.minOf(minSize, (int) ((double) lq.askSize() / legs[i].ratio() / legs[i].legMultiplier()* gridMult));
                } else {
                    minSize = Integer.MAX_VALUE;
                    break;
                }
            } else {
                // A leg on neither side is logged and skipped, so minSize comes from the other
                // legs only.
                ChartUtils.logUnexpected("Unexpected side of synthetic combo leg:" + legs[i].side());
            }
        }
        if (ChartUtils.isValid(minSize)) {
            // A minimum below one, such as 0 after truncating 0.5 units, leaves the sentinel
            // rather than reporting zero.
            if (minSize >= 1) {
                rv = minSize;
            }
        }

        return rv;
    }

    @Override
    public String getBidSizeText() {
        double bidSize = getBidSize();
        // The size is shown as the absolute value of its int cast, so the displayed number is
        // never negative.
        return bidSize == Double.MAX_VALUE ? null : jmarketrules.SizeFormatter.format(Math.abs((int) bidSize));
    }

    @Override
    public double getAskSize() {
        SyntheticCombo comb = getContract().marketData().syntheticCombo();
        double rv = Double.MAX_VALUE;
        boolean frozen = MarketDataRules.isDelayedFrozen(getContract());

        if (comb == null || !comb.isActive() && !frozen) {
            return super.getAskSize();
        }
        int minSize = Integer.MAX_VALUE;
        double gridMult = getContract().contractDetails().multiplier();

        ComboLeg[] legs = comb.legs().toArray(new ComboLeg[comb.legs().size()]);
        for (int i = 0; i < legs.length; i++) {
            MarketRecord legRec = legs[i].contract().marketData().record(getKeepAlivePreference());
            QuoteData lq = SyntheticPriceFeed.getLegQuote(legs[i], legRec, comb, frozen);
            boolean buy = Side.isBuy(legs[i].side());
            // Sides are swapped relative to getBidSize: buy legs limit the combo ask by their ask
            // size, and sell legs by their bid size.
            if (buy) {
                if (ChartUtils.isValid(lq.askSize())) {
                    minSize = ChartUtils.minOf(minSize, (int) (((double) lq.askSize() / legs[i].ratio() / legs[i].legMultiplier()) * gridMult));
                } else {
                    minSize = Integer.MAX_VALUE;
                    break;
                }
            } else if (Side.isSellSide(legs[i].side())) {
                if (ChartUtils.isValid(lq.bidSize())) {
                    minSize = ChartUtils.minOf(minSize, (int) (((double) lq.bidSize() / legs[i].ratio() / legs[i].legMultiplier()) * gridMult));
                } else {
                    minSize = Integer.MAX_VALUE;
                    break;
                }
            } else {
                ChartUtils.logUnexpected("Unexpected side of synthetic combo leg:" + legs[i].side());
            }
        }
        if (ChartUtils.isValid(minSize)) {
            // Same rule as the bid side: only a minimum of at least one whole combo unit replaces
            // the sentinel.
            if (minSize >= 1)
                rv = minSize;
        }

        return rv;
    }

    @Override
    public String getAskSizeText() {
        double askSize = getAskSize();
        return askSize == Double.MAX_VALUE ? null : jmarketrules.SizeFormatter.format(Math.abs((int) askSize));
    }
}
