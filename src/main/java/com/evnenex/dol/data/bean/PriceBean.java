/*
 * Carries price configuration as nested plain objects. PriceBean wraps one Data, which groups
 * fourteen PriceData fields with read-only arrays, strings, a PriceData2 and two guide objects.
 * PriceData pairs strings such as id, price and offer token with a Play Billing ProductDetails or
 * SkuDetails, and both can be attached through setters. PriceData2 holds public UserInfo fields.
 * ToolGuideData and ToolGuideData2 are the only Serializable parts, each carrying text and gif
 * values.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder whose single Data field is read-only; getData returns null until the field is
 * assigned.
 */
public class PriceBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * All fourteen PriceData fields have getters and setters, so they can be replaced after
     * loading. data2, h1, k12, k13, k16, k2, k3, link, p1 and p2 have getters only.
     */
    public static class Data {
        private PriceData2 data2;
        private PriceBean.PriceData familyMonth;
        private PriceBean.PriceData familyTrial;
        private PriceBean.PriceData familyWeek;
        private PriceBean.PriceData familyYear;
        /**
         * Array getters return the field itself rather than a copy, so a caller that writes into
         * the returned array changes this object.
         */
        private String[] h1;
        private String k12;
        private String k13;
        private String[] k16;
        /**
         * k2 is the only long array here; h1, k3 and k16 hold strings.
         */
        private long[] k2;
        private String[] k3;
        private String link;
        private PriceBean.PriceData month;
        private PriceBean.PriceData oneTimeFamilyMonth;
        private PriceBean.PriceData oneTimeFamilyWeek;
        private PriceBean.PriceData oneTimeFamilyYear;
        private PriceBean.PriceData oneTimeMonth;
        private PriceBean.PriceData oneTimeWeek;
        private PriceBean.PriceData oneTimeYear;
        private PriceBean.ToolGuideData p1;
        private PriceBean.ToolGuideData2 p2;
        /**
         * The field is spelled trail, with accessors getTrail and setTrail, and it is separate
         * from familyTrial.
         */
        private PriceBean.PriceData trail;
        private PriceBean.PriceData week;
        private PriceBean.PriceData year;

        public PriceData2 getData2() {
            return data2;
        }

        public PriceBean.PriceData getFamilyMonth() {
            return familyMonth;
        }

        /**
         * Replaces the stored object outright; passing null clears it, and getFamilyMonth then
         * returns null. The other PriceData setters below behave the same way.
         */
        public void setFamilyMonth(PriceBean.PriceData familyMonth) {
            this.familyMonth = familyMonth;
        }

        public PriceBean.PriceData getFamilyTrial() {
            return familyTrial;
        }

        public void setFamilyTrial(PriceBean.PriceData familyTrial) {
            this.familyTrial = familyTrial;
        }

        public PriceBean.PriceData getFamilyWeek() {
            return familyWeek;
        }

        public void setFamilyWeek(PriceBean.PriceData familyWeek) {
            this.familyWeek = familyWeek;
        }

        public PriceBean.PriceData getFamilyYear() {
            return familyYear;
        }

        public void setFamilyYear(PriceBean.PriceData familyYear) {
            this.familyYear = familyYear;
        }

        public String[] getH1() {
            return h1;
        }

        public String getK12() {
            return k12;
        }

        public String getK13() {
            return k13;
        }

        public String[] getK16() {
            return k16;
        }

        public long[] getK2() {
            return k2;
        }

        public String[] getK3() {
            return k3;
        }

        public String getLink() {
            return link;
        }

        public PriceBean.PriceData getMonth() {
            return month;
        }

        public void setMonth(PriceBean.PriceData month) {
            this.month = month;
        }

        public PriceBean.PriceData getOneTimeFamilyMonth() {
            return oneTimeFamilyMonth;
        }

        public void setOneTimeFamilyMonth(PriceBean.PriceData oneTimeFamilyMonth) {
            this.oneTimeFamilyMonth = oneTimeFamilyMonth;
        }

        public PriceBean.PriceData getOneTimeFamilyWeek() {
            return oneTimeFamilyWeek;
        }

        public void setOneTimeFamilyWeek(PriceBean.PriceData oneTimeFamilyWeek) {
            this.oneTimeFamilyWeek = oneTimeFamilyWeek;
        }

        public PriceBean.PriceData getOneTimeFamilyYear() {
            return oneTimeFamilyYear;
        }

        public void setOneTimeFamilyYear(PriceBean.PriceData oneTimeFamilyYear) {
            this.oneTimeFamilyYear = oneTimeFamilyYear;
        }

        public PriceBean.PriceData getOneTimeMonth() {
            return oneTimeMonth;
        }

        public void setOneTimeMonth(PriceBean.PriceData oneTimeMonth) {
            this.oneTimeMonth = oneTimeMonth;
        }

        public PriceBean.PriceData getOneTimeWeek() {
            return oneTimeWeek;
        }

        public void setOneTimeWeek(PriceBean.PriceData oneTimeWeek) {
            this.oneTimeWeek = oneTimeWeek;
        }

        public PriceBean.PriceData getOneTimeYear() {
            return oneTimeYear;
        }

        public void setOneTimeYear(PriceBean.PriceData oneTimeYear) {
            this.oneTimeYear = oneTimeYear;
        }

        public PriceBean.ToolGuideData getP1() {
            return p1;
        }

        public PriceBean.ToolGuideData2 getP2() {
            return p2;
        }

        public PriceBean.PriceData getTrail() {
            return trail;
        }

        public void setTrail(PriceBean.PriceData trail) {
            this.trail = trail;
        }

        public PriceBean.PriceData getWeek() {
            return week;
        }

        public void setWeek(PriceBean.PriceData week) {
            this.week = week;
        }

        public PriceBean.PriceData getYear() {
            return year;
        }

        public void setYear(PriceBean.PriceData year) {
            this.year = year;
        }
    }

    /**
     * Combines plain string fields with Play Billing objects. productDetails and skuDetails start
     * null, can be filled through their setters, and either may stay null, so check both before
     * use.
     */
    public static class PriceData {
        /**
         * Every scalar here, including price and freeDays, is a String, so any numeric use needs
         * parsing and a null check first.
         */
        private String cntNew;
        private String id;
        private String name;
        private String offerToken;
        private String price;
        /**
         * ProductDetails is the Play Billing Library's newer product type and SkuDetails its older
         * one; this class can hold both at once.
         */
        private com.android.billingclient.api.ProductDetails productDetails;
        private String show;
        private com.android.billingclient.api.SkuDetails skuDetails;
        private String pType;
        private String freeDays;

        public String getCntNew() {
            return cntNew;
        }

        public void setCntNew(String cntNew) {
            this.cntNew = cntNew;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public void setOfferToken(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public com.android.billingclient.api.ProductDetails getProductDetails() {
            return productDetails;
        }

        public void setProductDetails(com.android.billingclient.api.ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public com.android.billingclient.api.SkuDetails getSkuDetails() {
            return skuDetails;
        }

        public void setSkuDetails(com.android.billingclient.api.SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
        }

        /**
         * The accessor names keep the field's lowercase p after get and set, as in getpType and
         * setpType.
         */
        public String getpType() {
            return pType;
        }

        public void setpType(String pType) {
            this.pType = pType;
        }

        public void setFreeDays(String freeDays) {
            this.freeDays = freeDays;
        }
    }

    /**
     * Seven public UserInfo fields with no accessors; each is null until assigned, so read them
     * with null checks.
     */
    public static class PriceData2 {
        public UserInfo fm;
        public UserInfo fw;
        public UserInfo fy;
        public UserInfo month;
        public UserInfo trial;
        public UserInfo week;
        public UserInfo year;
    }

    /**
     * Because this class is Serializable, its serialization identifier is computed from the class
     * shape. Adding, removing or renaming a field therefore stops older serialized copies from
     * being read back.
     */
    public static class ToolGuideData implements Serializable {
        private String gif;
        private String t1;
        private String t3;
        private String t4;

        public String getGif() {
            return gif;
        }

        public String getT1() {
            return t1;
        }

        public String getT3() {
            return t3;
        }

        public String getT4() {
            return t4;
        }
    }

    /**
     * Unlike ToolGuideData, gif here is a List of strings rather than one string. getGif returns
     * the list itself, so changes made through it reach this object.
     */
    public static class ToolGuideData2 implements Serializable {
        private List<String> gif;
        private String t1;

        public List<String> getGif() {
            return gif;
        }

        public String getT1() {
            return t1;
        }
    }
}
