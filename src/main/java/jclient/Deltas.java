package jclient;

/**
 * The delta that the server publishes with an option's market data (tick 24), as text with the
 * given number of decimals; null while none came.
 */
public class Deltas {
    static final torlerel.TickType DELTA = new torlerel.TickType(24, "Delta");
    private final Article article;

    public Deltas(Article article) {
        this.article = article;
    }

    public String format(TopView topView, int decimals) {
        String delta = article.getMarketRecord().getTickValue(DELTA);
        return delta == null ? null : DeltaCalculator.format(Double.parseDouble(delta), decimals);
    }
}
