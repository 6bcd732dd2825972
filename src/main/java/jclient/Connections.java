package jclient;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rallero.FarmConnection;

/** The connections of the client to the farms of one kind; there are none while logged out. */
public class Connections {
    private final List<FarmConnection> farms;

    public Connections(FarmConnection... farms) {
        this.farms = Arrays.asList(farms);
    }

    public Iterator iterator() {
        return AppContext.getInstance().getConnection().isConnected() ? farms.iterator() : Collections.emptyIterator();
    }
}
