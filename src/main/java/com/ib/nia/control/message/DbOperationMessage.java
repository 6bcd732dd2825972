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

    public DbRecord getData()
    {
        return data;
    }
}
