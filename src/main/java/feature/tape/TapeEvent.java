package feature.tape;

/** A change of a time and sales tape's model, of one type. */
public interface TapeEvent {

    /** What changed in the model. */
    enum Type {
        CONFIGURATION,
        CONFIGURATION_RESIZE,
        COLUMN_MODE,
        CONTRACT,
        RENDERED_CONTRACT,
        TIME_ZONE,
        OBSERVING_STATUS,
        DELAYED_MARKET_DATA_PERMISSIONS,
        DELAYED_MARKET_DATA_PERMISSIONS_RESET
    }

    Type getType();

    TimeSalesTapeModel getModel();
}
