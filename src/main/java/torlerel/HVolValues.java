package torlerel;

public class HVolValues {
}
