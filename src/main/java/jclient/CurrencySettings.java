package jclient;

public class CurrencySettings {
    private String code;

    public String getCode() {
        return code;
    }

    /** The currency rate of the forex article; Double.MAX_VALUE while it has none. */
    public double rateFor(Article article) {
        return article.getFxInfo().getRate();
    }
}
