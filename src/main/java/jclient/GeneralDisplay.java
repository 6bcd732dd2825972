package jclient;

/** The display part of the general settings. */
public class GeneralDisplay {
    private final DisplayOptions options = new DisplayOptions();

    public DisplayOptions getOptions() {
        return options;
    }
}
