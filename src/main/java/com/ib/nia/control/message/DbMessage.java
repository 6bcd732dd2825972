package com.ib.nia.control.message;

/** A message about the engine's history database. */
public abstract class DbMessage extends Message
{
    /** What is done with the database, or what a reply answers. */
    public enum DbMessageType
    {
        SAVE, LIST, DELETE, RENAME, READ
    }
}
