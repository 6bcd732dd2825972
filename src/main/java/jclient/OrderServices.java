package jclient;

public class OrderServices {
    private ChangeReporter changeReporter;

    public ChangeReporter getChangeReporter() {
        if (changeReporter == null) {
            changeReporter = new ChangeReporter();
        }
        return changeReporter;
    }
}
