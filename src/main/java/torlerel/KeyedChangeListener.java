package torlerel;

public class KeyedChangeListener {
}
