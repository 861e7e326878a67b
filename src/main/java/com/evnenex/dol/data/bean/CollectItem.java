/*
 * Public holder of a type code, a movie id, and references to three kinds of bean.
 */
package com.evnenex.dol.data.bean;

public class CollectItem {
    public int type;
    public String movieId;
    public MovieFavorite favoriteBean;
    public SubscribeBean subscribeBean;
    public TopicBean topicBean;
}
