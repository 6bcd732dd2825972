package jclient;

import jalrotor.models.Callback;

/** Receives a symbol's tick data. */
public interface TickDataCallback extends Callback<TickData> {
}
