package jclient;

public class StatusBar {
    private boolean busy;

    public void setBusy(boolean flag) {
        this.busy = flag;
    }
}
