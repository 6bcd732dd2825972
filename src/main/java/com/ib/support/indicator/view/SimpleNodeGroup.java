/*
 * A concrete node group that adds nothing to AbstractNodeGroup's storage and equality.
 */
package com.ib.support.indicator.view;

import java.util.Set;

/**
 * Basic implementation of NodeGroup
 */
public class SimpleNodeGroup extends AbstractNodeGroup {

  public SimpleNodeGroup(Set<Node> content) {
    super(content);
  }

}
