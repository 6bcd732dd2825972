package com.ib.nia.service;

/** A service of the engine: a subscriber that is handed the values of what it serves. */
public interface Service extends Subscriber
{
    /** The type of a service of one contract's values. */
    String CONTRACT_TYPE = "CONTRACT";

    String getType();
}
