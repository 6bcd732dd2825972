package torlerel;

/**
 * What a tag id of a tagged tick stands for: the tag text it was asked with, such as
 * "optexiv1=20240621" for the implied volatility of one expiry.
 */
public class TagTickInfo {

    private final String tag;

    public TagTickInfo(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
