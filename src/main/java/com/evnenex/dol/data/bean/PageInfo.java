/*
 * Declares a page info type with no fields or methods, so instances carry no data.
 */
package com.evnenex.dol.data.bean;

public class PageInfo {
}
