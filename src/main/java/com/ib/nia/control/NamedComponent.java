package com.ib.nia.control;

/** A part of the engine that has a name, for its logs. */
public interface NamedComponent
{
    String getName();
}
