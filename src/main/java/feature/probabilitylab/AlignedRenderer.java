package feature.probabilitylab;

/**
 * A cell renderer that tells how its cells are aligned (a SwingConstants value).
 */
public interface AlignedRenderer {

    int getAlignment();
}
