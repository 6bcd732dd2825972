package trader.common;

/** Describes a window of the trader, such as a wizard, for its owner; a window may have none. */
public interface Descriptor {
}
