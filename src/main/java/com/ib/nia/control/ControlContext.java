package com.ib.nia.control;

/**
 * The context of the engine's control thread, owner of the excluded-message filter.
 */
public class ControlContext
{
}
