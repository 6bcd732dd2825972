package obtator.veldaren;

/**
 * The layout that a window shows, known by its name.
 */
public class LayoutInfo {

    private final String name;

    public LayoutInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
