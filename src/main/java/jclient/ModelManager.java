/*
 * Holds one Models instance, made on the first call and reused.
 */
package jclient;

public class ModelManager {
    private Models models;

    public Models getModels() {
        if (models == null) {
            models = new Models();
        }
        return models;
    }
}
