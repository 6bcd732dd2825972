package jclient;

public class HmdsFarms {
    private Connections connections;

    public Connections connections() {
        if (connections == null) {
            connections = new Connections();
        }
        return connections;
    }
}
