package torlerel;

public class TickSubscription {
}
