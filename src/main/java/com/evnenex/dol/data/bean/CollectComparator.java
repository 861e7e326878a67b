/*
 * Orders MovieFavorite, SubscribeBean and TopicBean objects by savedate, earliest first, so one
 * sorted list can mix all three types.
 */
package com.evnenex.dol.data.bean;

import java.util.Comparator;
import java.util.Date;

public class CollectComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        return savedate(o1).compareTo(savedate(o2));
    }

    private Date savedate(Object o) {
        if (o instanceof MovieFavorite) {
            return ((MovieFavorite) o).savedate;
        } else if (o instanceof SubscribeBean) {
            return ((SubscribeBean) o).savedate;
        } else if (o instanceof TopicBean) {
            return ((TopicBean) o).savedate;
        }
        // Any other type, including null, throws IllegalArgumentException; a null savedate on
        // either side ends in a NullPointerException.
        throw new IllegalArgumentException("not match beans");
    }
}
