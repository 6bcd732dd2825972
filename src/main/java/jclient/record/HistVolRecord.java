package jclient.record;

public class HistVolRecord {
    private double value;
    private int resetHistVolCount;
    private double histVol;

    public double getValue() {
        return value;
    }

    public void resetHistVol() {
        resetHistVolCount++;
    }

    public void setHistVol(double value) {
        this.histVol = value;
    }
}
