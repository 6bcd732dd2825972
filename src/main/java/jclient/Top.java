package jclient;

public class Top {
    private double impliedVol;
    private double last;
    private double lastPriorClose;
    private double mark;

    public double getImpliedVol() {
        return impliedVol;
    }

    public double getLast() {
        return last;
    }

    public double getLastPriorClose() {
        return lastPriorClose;
    }

    public double getMark() {
        return mark;
    }
}
