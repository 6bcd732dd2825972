/*
 * A component that can be switched on or off as a whole.
 */
package torlerel;

import jclient.Component;

public interface Toggleable extends Component {
   void setEnabled(boolean enabled);
}
