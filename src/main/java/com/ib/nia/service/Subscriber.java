package com.ib.nia.service;

/** A client of the engine's services that subscribes to the values of contracts. */
public interface Subscriber
{
}
