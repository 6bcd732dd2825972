package com.ib.nia.control;

/** A message handler that has a name: the sender named in the messages it posts. */
public interface NamedHandler extends NamedComponent
{
}
