package feature.mdbuttons;

/** The state behind a window's market data buttons: whether its data is delayed. */
public interface MarketDataButtonsModel {

    /** Whether the window shows delayed data, for want of a permission to live data. */
    boolean isDelayed();
}
