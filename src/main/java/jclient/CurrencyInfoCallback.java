package jclient;

import jalrotor.models.Callback;

/** Receives the currency service's answer. */
public interface CurrencyInfoCallback extends Callback<CurrencyInfo> {
}
