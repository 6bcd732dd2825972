package veldaren.plaf;

/**
 * A renderer that tells how the row it rendered last is marked: emphasized, dimmed or highlighted.
 */
public interface HighlightRenderer {

    boolean isEmphasized();

    boolean isDimmed();

    boolean isHighlighted();
}
