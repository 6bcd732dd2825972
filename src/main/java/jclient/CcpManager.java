package jclient;

public class CcpManager {
    private Connection connection;

    public Connection connection() {
        if (connection == null) {
            connection = new Connection();
        }
        return connection;
    }
}
