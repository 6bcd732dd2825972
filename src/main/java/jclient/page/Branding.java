/*
 * Holds a branding caption, read through getCaption; it starts null.
 */
package jclient.page;

public class Branding {
    private String caption;

    public String getCaption() {
        return caption;
    }
}
