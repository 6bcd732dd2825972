/*
 * Computes a synthetic combo's top bid and ask from its legs' quotes. It falls back to the regular
 * feed when there is no combo to price from. Each leg's quote comes from getLegQuote and is
 * rounded on the leg's grid and scaled. Buy legs add to the total and sell legs subtract from it.
 * Double.MAX_VALUE marks an unavailable price, and the text getters show it as an empty string.
 */
package feature.combo.calctop;

import feature.market.TopPriceFeed;

import jclient.Article;
import jclient.MarketRecord;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataRules;
import jclient.record.QuoteData;

import jcomb.ComboLeg;

import jfix.Side;

import jutils.ChartUtils;

public class SyntheticPriceFeed extends TopPriceFeed {

    public SyntheticPriceFeed(Article contract, TopView pTopView, KeepAlivePreference pAlivePref) {
        super(contract, pTopView, pAlivePref);
    }

    @Override
    public double getBidPrice() {
        SyntheticCombo comb = contract().marketData().syntheticCombo();
        double rv = Double.MAX_VALUE;
        boolean frozen = MarketDataRules.isDelayedFrozen(contract());
       // Because && binds tighter than ||, the fallback applies when there is no combo, or when
       // the combo is inactive and the contract is not delayed-frozen. A delayed-frozen contract
       // is still priced from its legs even if the combo is inactive.
       if (comb == null || !comb.isActive() && !frozen) {
            return super.getBidPrice();       }
        // weighted sum of the legs; a leg without a usable quote invalidates the result
        double bid = 0;
        boolean fnull = contract().usesRawLegPrices();
        ComboLeg[] legs = comb.legs().toArray(new ComboLeg[comb.legs().size()]);
        for (int i = 0; i < legs.length; i++) {
            MarketRecord legRec = legs[i].contract().marketData().record(keepAlivePreference());
            QuoteData quote = getLegQuote(legs[i], legRec, comb, frozen);

            // With raw leg prices, each leg's multiplier is 1 and the final division by the combo
            // multiplier is skipped.
            double gridMult = fnull ? 1 : legs[i].legMultiplier();
            // Buy legs add their bid and sell legs subtract their ask, each multiplied by ratio
            // and multiplier. Example with multipliers of 1: buy ratio 1 at bid 10.00 and sell
            // ratio 2 at ask 3.00 give 10 - 6 = 4.00.
            if (Side.isBuy(legs[i].side())) {
                if (quote.hasBid()) {
                    bid += legs[i].contract().priceGrid().round(quote.bidPrice(), false) * legs[i].ratio() * gridMult;
                } else {
                    // A leg with no bid sets the sentinel and ends the loop, so the combo shows no
                    // bid.
                    bid = Double.MAX_VALUE;
                    break;
                }
            } else if (Side.isSellSide(legs[i].side())) {
                if (quote.hasAsk()) {
                    bid -= legs[i].contract().priceGrid().round(quote.askPrice(), true) * legs[i].ratio() * gridMult;
                } else {
                    bid = Double.MAX_VALUE;
                    break;
                }
            } else {
                // A leg on neither side is logged and adds nothing, so the sum comes from the
                // other legs only.
                ChartUtils.logUnexpected("Unexpected side of synthetic combo leg:" + legs[i].side());
            }
        }
        if (ChartUtils.isValidPrice(bid)) {
            if (!fnull) {
                // Example: a leg sum of 500 with a combo multiplier of 100 gives 5.00, which is
                // then rounded on the combo's grid.
                bid = bid / contract().contractDetails().multiplier();
            }
            rv = contract().priceGrid().round(bid, false);
        }

        return rv;
    }



    @Override
    public String getBidPriceText() {
        double bidPrice = getBidPrice();
        return bidPrice != Double.MAX_VALUE? contract().priceGrid().format(bidPrice) : "";
    }

    @Override
    public double getAskPrice() {
        SyntheticCombo comb = contract().marketData().syntheticCombo();
        double rv = Double.MAX_VALUE;
        boolean frozen = MarketDataRules.isDelayedFrozen(contract());
       if (comb == null || !comb.isActive() && !frozen) {
            return super.getAskPrice();
        }
        double ask = 0;
        boolean fnull = contract().usesRawLegPrices();
        ComboLeg[] legs = comb.legs().toArray(new ComboLeg[comb.legs().size()]);
        for (int i = 0; i < legs.length; i++) {
            MarketRecord legRec = legs[i].contract().marketData().record(keepAlivePreference());
            QuoteData quote = getLegQuote(legs[i], legRec, comb, frozen);
            double gridMult = fnull ? 1 : legs[i].legMultiplier();
            // This mirrors getBidPrice with the sides swapped: buy legs add their ask and sell
            // legs subtract their bid.
            if (Side.isBuy(legs[i].side())) {
                if (quote.hasAsk()) {
                    ask += (legs[i].contract().priceGrid().round(quote.askPrice(), true) * legs[i].ratio()) * gridMult;
                } else {
                    ask = Double.MAX_VALUE;
                    break;
                }
            } else if (Side.isSellSide(legs[i].side())) {
                if (quote.hasBid()) {
                    ask -= (legs[i].contract().priceGrid().round(quote.bidPrice(), false) * legs[i].ratio()) * gridMult;
                } else {
                    ask = Double.MAX_VALUE;
                    break;
                }
            }else {
                ChartUtils.logUnexpected("Unexpected side of synthetic combo leg:" + legs[i].side());
            }
        }
        if (ChartUtils.isValidPrice(ask)) {
            if (!fnull) {
                ask = ask / contract().contractDetails().multiplier();
            }
            rv = contract().priceGrid().round(ask, true);
        }

        return rv;
    }

    @Override
    public String getAskPriceText() {
        double askPrice = getAskPrice();
        return askPrice != Double.MAX_VALUE? contract().priceGrid().format(askPrice) : "";
    }



    // legs of the combo's own type read the combo's frozen synthetic quote, others their own record
    public static QuoteData getLegQuote(ComboLeg leg, MarketRecord legRec, SyntheticCombo comb, boolean frozen) {
        // A leg counts as synthetic only if its contract is a synthetic leg, the combo contract is
        // defined, and both have the same security type.
        boolean syntheticCombo = leg != null && leg.contract().isSyntheticLeg() && !Article.isUndefined(comb.comboContract())
                && ChartUtils.sameType(leg.contract().secType(), comb.comboContract().secType()) ?
                true : false;
        // Synthetic legs read the combo contract's FROZEN_SYNTHETIC_COMBO quote. Other legs use
        // DELAYED_FROZEN when the caller passes frozen, FROZEN when their own record is frozen,
        // and REGULAR otherwise.
        QuoteData rv = syntheticCombo ?
            comb.comboContract().marketData().record(KeepAlivePreference.AS_IS).quote(TopView.FROZEN_SYNTHETIC_COMBO) :
            legRec.quote(frozen? TopView.DELAYED_FROZEN : (legRec.isFrozen() ? TopView.FROZEN : TopView.REGULAR));
        return rv;
    }
}
