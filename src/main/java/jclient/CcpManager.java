package jclient;

public class CcpManager {
    /** The client's CCP connection: the context's connection to the server. */
    public Connection connection() {
        return AppContext.getInstance().getConnection();
    }
}
