/*
 * An empty class with no fields or methods.
 */
package com.evnenex.dol.data.bean;

public class ColumnInfo {
}
