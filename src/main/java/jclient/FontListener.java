package jclient;

import java.awt.Font;

public interface FontListener {
    default void fontChanged(Font font) {}
    default void onFontChanged(Font font) {}
}
