package torlerel;

public class TorleRelSources {
}
