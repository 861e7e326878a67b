/*
 * data is a list of string lists, so reading one value takes two indices.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class CountryCodeResponse {
    public List<List<String>> data;
}
