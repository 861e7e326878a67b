/*
 * Adds no members to DownMovieBean and only maps it to the table named by ConfigKeys.key1.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.Table;

@Table(ConfigKeys.key1)
public class DownloadRecord extends DownMovieBean {
}
