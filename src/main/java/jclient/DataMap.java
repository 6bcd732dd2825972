package jclient;

import java.util.HashMap;

/** Named values that one reply of the server carries. */
public class DataMap extends HashMap<String, Object> {
}
