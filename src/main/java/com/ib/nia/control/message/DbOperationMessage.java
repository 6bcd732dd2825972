package com.ib.nia.control.message;

import java.util.List;

import com.ib.nia.service.DbRecord;

/**
 * An operation on the history database, or its reply to the client that asked: the names in a
 * folder (LIST), or the record read (READ).
 */
public class DbOperationMessage extends DbMessage
{
    /** Who asked: told the names of a folder and the records read. */
    public interface Client
    {
        void onList(String folder, List<String> names);

        void onRead(DbRecord data);
    }

    private final DbMessageType type;
    private final Client client;
    private final String folder;
    private final List<String> names;
    private final DbRecord data;

    public DbOperationMessage(DbMessageType type, Client client, String folder, List<String> names, DbRecord data)
    {
        this.type = type;
        this.client = client;
        this.folder = folder;
        this.names = names;
        this.data = data;
    }

    public DbMessageType getType()
    {
        return type;
    }

    public Client getClient()
    {
        return client;
    }

    public String getFolder()
    {
        return folder;
    }

    public List<String> getNames()
    {
        return names;
    }

    /** The record an operation is on: the first of the names. */
    public String getName()
    {
        return names == null || names.isEmpty() ? null : names.get(0);
    }

    /** The new name of a RENAME: the second of the names. */
    public String getNewName()
    {
        return names == null || names.size() < 2 ? null : names.get(1);
    }

    /** The reply to a READ: the record read, for the client that asked. */
    public static DbOperationMessage createReadReply(Object sender, Object db, DbRecord data, Client client, DbMessageType type)
    {
        return new DbOperationMessage(type, client, data.getFolder(), null, data);
    }

    /** The reply to a LIST: the names in the folder, for the client that asked. */
    public static DbOperationMessage createListReply(Object sender, Object db, String folder, List<String> names, Client client, DbMessageType type)
    {
        return new DbOperationMessage(type, client, folder, names, null);
    }

    public DbRecord getData()
    {
        return data;
    }
}
