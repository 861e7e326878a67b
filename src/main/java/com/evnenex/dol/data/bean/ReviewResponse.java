/*
 * Declares an outer type and a nested ReviewItem, neither of which has fields or methods.
 */
package com.evnenex.dol.data.bean;

public class ReviewResponse {

    public static class ReviewItem {
    }
}
