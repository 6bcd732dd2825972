package trader.common;

/** A change of one keyed value, handed to the KeyedChangeListeners. */
public class KeyedChange {
}
