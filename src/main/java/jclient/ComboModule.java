/*
 * Hands out one combo editor, made on the first call and reused afterwards.
 */
package jclient;

public class ComboModule {
    private ComboEditor comboEditor;

    public ComboEditor getComboEditor() {
        if (comboEditor == null) {
            comboEditor = new ComboEditor();
        }
        return comboEditor;
    }
}
