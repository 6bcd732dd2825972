package elrelin;

import jfix.SecType;

/** The contract terms that order option rows: expiry, right and security type. */
public interface Instrument {

    /** The expiry as yyyyMMdd, or empty. */
    String expiry();

    /** 'C' for a call, 'P' for a put, else another code. */
    char right();

    SecType secType();
}
