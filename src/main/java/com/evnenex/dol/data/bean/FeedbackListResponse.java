/*
 * Wraps a list of FeedbackBean entries; data stays null until something assigns it.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class FeedbackListResponse {
    public List<FeedbackBean> data;
}
