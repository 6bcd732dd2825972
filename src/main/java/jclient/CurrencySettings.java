package jclient;

public class CurrencySettings {
    private String code;

    /** The currency values are shown in: the one set, else the accounts' base currency. */
    public String getCode() {
        return code != null ? code : AppContext.getInstance().accountService().baseCurrency();
    }

    /** The currency rate of the forex article; Double.MAX_VALUE while it has none. */
    public double rateFor(Article article) {
        return article.getFxInfo().getRate();
    }
}
