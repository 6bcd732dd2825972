package jclient;

public class ArticleFormatter {
    /** The article as its tooltip shows it: symbol, security type and exchange. */
    public String format(Article marketString) {
        return marketString.toDisplayString(true, true);
    }
}
