package jclient;

import app.ConfigFlags;
import java.util.ArrayList;
import java.util.List;

public class PortfolioManager {
    private final List<Object> publishRequests = new ArrayList<>();

    public void publish(ConfigFlags update) {
        publishRequests.add(update);
    }
}
