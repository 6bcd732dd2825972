package com.ib.support;

import java.io.Serializable;

/**
 * A value of the indicator settings that is saved with the chart by Java serialization.
 */
public interface SerializableItem extends Serializable {
}
