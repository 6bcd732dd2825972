/*
 * Carries a text description, returned as held, null until assigned.
 */
package jclient;

public class Source {
    private String description;

    public String getDescription() {
        return description;
    }
}
