package trader.common.factory;

/** Keeps the state flags (locked, active) of a window factory. */
public interface StateFlagHandler {
}
