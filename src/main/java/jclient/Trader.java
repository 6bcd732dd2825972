package jclient;

/**
 * The trader application of the client, with the actions of its trading windows.
 */
public final class Trader {
    private static final Trader INSTANCE = new Trader();

    private final TraderActions traderActions = new TraderActions();

    private Trader() {
    }

    public static Trader instance() {
        return INSTANCE;
    }

    public TraderActions getTraderActions() {
        return traderActions;
    }

    /** The actions of the trading windows: the names of the actions that open pages. */
    public static final class TraderActions {

        public String getNewPageName() {
            return "New Page";
        }

        public String getNewAlternatePageName() {
            return "New Page (Extended)";
        }
    }
}
