package belvalio;

public class IPriceFormatter {

    /** The formatter of contracts that have none of their own. */
    public static final IPriceFormatter DEFAULT = new IPriceFormatter();

    private boolean highlighted;

    /** Whether the prices it formats are shown highlighted (in italics). */
    public boolean isHighlighted() {
        return highlighted;
    }
}
