package com.ib.nia.control.message;

/** Asks the control thread to close a connection of the engine; handled by the ConnectionCloseHandler. */
public class ConnectionCloseMessage extends Message
{
    /** A connection of the engine that can be closed. */
    public interface Connection
    {
        void close();
    }

    private final Connection connection;

    public ConnectionCloseMessage(Connection connection)
    {
        this.connection = connection;
    }

    public Connection getConnection()
    {
        return connection;
    }
}
