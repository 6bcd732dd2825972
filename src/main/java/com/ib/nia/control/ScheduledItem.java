package com.ib.nia.control;

/**
 * An item of the engine's schedule queue: ordered by priority, then by tag.
 */
public interface ScheduledItem
{
    long getPriority();

    int getTag();
}
