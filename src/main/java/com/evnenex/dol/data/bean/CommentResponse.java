/*
 * Carries only an int status, which defaults to 0 when never set.
 */
package com.evnenex.dol.data.bean;

public class CommentResponse {
    public int status;
}
