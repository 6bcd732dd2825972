package jclient;

import java.util.Iterator;

public class Connections {
    private Iterator iterator;

    public Iterator iterator() {
        return iterator;
    }
}
