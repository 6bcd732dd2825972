package jclient;

public class PortfolioSettings {
    private String update;

    public String getUpdate() {
        return update;
    }
}
