package com.ib.nia.control;

import java.util.Comparator;

/**
 *
 * Implements comparator to generate sorting order for a PriorityQueue.
 * Sorts on priority then if priorities are the same, it uses the message tag compare.
 *
 */
public class PriorityComparator implements Comparator<ScheduledItem>
{

    @Override public int compare(ScheduledItem x, ScheduledItem y)
    {
    boolean cumulate= MessageDispatcher.flag;

        int ret;
        long diff = x.getPriority() - y.getPriority();

        // A lower priority value sorts first; equal priorities fall back to the tag difference.
        if (diff < 0) {
			ret = -1;
		}
        else if (diff == 0) {
			ret = 0;
		}
        else {
			ret = 1;
		}

		if (cumulate == false) {
			if (ret == 0) {
				return x.getTag() - y.getTag();
        	}
			else if (diff < 0) {
				ret = -1;
			}
			else if (diff == 0) {
				ret = 0;
			}
			else {
				ret = 1;
			}
		}

		if ( cumulate == false ) {
			ret = (ret > 0) ? 1 : -1;
		}

        return ret;
    }
}
