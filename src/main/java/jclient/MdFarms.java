package jclient;

public class MdFarms {
    private Connections connections;

    public Connections connections() {
        if (connections == null) {
            connections = new Connections();
        }
        return connections;
    }
}
