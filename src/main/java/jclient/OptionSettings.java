package jclient;

public class OptionSettings {
    private boolean rawVolatility;

    public boolean isRawVolatility() {
        return rawVolatility;
    }
}
