package jclient;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * The model delta of a contract: 1 for a contract that is no option; for an option, the
 * Black-Scholes delta from its implied volatility (tick 106 of its market data, in percent) and its
 * underlying's price, to its expiry.
 */
public class DeltaCalculator {
    private static final torlerel.TickType IMPLIED_VOLATILITY = torlerel.TickType.MID_POINT_IV;

    /** The delta as text with the given number of decimals; null while it cannot be computed. */
    public String formatDelta(Article article, TopView topView, int decimals) {
        double delta = delta(article);
        return Double.isNaN(delta) ? null : format(delta, decimals);
    }

    /**
     * The delta of a position in a combination: its legs' deltas by their signed ratios, for the
     * quantity, with the given number of decimals; empty while a leg's delta cannot be computed.
     */
    public String formatDelta(Article combo, double quantity, int decimals) {
        double total = 0;
        for (jcomb.ComboLeg leg : combo.getCombo()) {
            double legDelta = leg.getContract() == null ? Double.NaN : delta(leg.getContract());
            if (Double.isNaN(legDelta)) {
                return "";
            }
            total += legDelta * (leg.getSide() == '2' ? -Math.abs(leg.getRatio()) : Math.abs(leg.getRatio()));
        }
        return format(total * quantity, decimals);
    }

    /** The delta; NaN while the volatility, the underlying's price or the expiry is not known. */
    public double delta(Article article) {
        if (article.getRight() != 'C' && article.getRight() != 'P') {
            return 1;
        }
        Article underlying = article.getUnderlying();
        String vol = article.getMarketRecord().getTickValue(IMPLIED_VOLATILITY);
        double price = underlying == null || underlying == article ? Double.NaN : underlying.getMarketRecord().getLast();
        if (vol == null || !MarketRecord.isValid(price) || !(article.getStrike() > 0) || article.getExpiry() == null) {
            return Double.NaN;
        }
        double years;
        try {
            long expiry = new SimpleDateFormat("yyyyMMdd").parse(article.getExpiry()).getTime() + 16 * 3600000L;
            years = Math.max(3600000L, expiry - System.currentTimeMillis()) / (365.0 * 86400000L);
        } catch (ParseException e) {
            return Double.NaN;
        }
        double sigma = Double.parseDouble(vol) * optionmodel.OptionModel.VOLATILITY_FACTOR;
        double d1 = (Math.log(price / article.getStrike()) + sigma * sigma * years / 2) / (sigma * Math.sqrt(years));
        double call = normal(d1);
        return article.getRight() == 'P' ? call - 1 : call;
    }

    static String format(double delta, int decimals) {
        return String.format(java.util.Locale.ROOT, "%." + decimals + "f", Double.valueOf(delta));
    }

    /** The standard normal distribution function (Abramowitz-Stegun 26.2.17). */
    public static double normal(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double poly = t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        double tail = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI) * poly;
        return x >= 0 ? 1 - tail : tail;
    }
}
