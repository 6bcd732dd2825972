package torlerel;

public class TagTickInfo {
}
