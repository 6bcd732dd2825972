package com.ib.nia.service;

/** A record of the engine's history database, as it is saved and read: its folder, name and text. */
public class DbRecord
{
    private final String folder;
    private final String name;
    private final String content;

    public DbRecord(String folder, String name, String content)
    {
        this.folder = folder;
        this.name = name;
        this.content = content;
    }

    public String getFolder()
    {
        return folder;
    }

    public String getName()
    {
        return name;
    }

    public String getContent()
    {
        return content;
    }
}
