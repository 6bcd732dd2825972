package jclient;

public class NewsManager {
    private Sources sources;

    public Sources getSources() {
        if (sources == null) {
            sources = new Sources();
        }
        return sources;
    }
}
