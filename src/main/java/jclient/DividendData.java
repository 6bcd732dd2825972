/*
 * Creates its projection on first request, then returns that same one.
 */
package jclient;

public class DividendData {
    private Projection projection;

    public Projection getProjection() {
        if (projection == null) {
            projection = new Projection();
        }
        return projection;
    }
}
