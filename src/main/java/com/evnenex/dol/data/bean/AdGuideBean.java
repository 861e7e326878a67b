/*
 * Models a response whose data block holds many strings named in _link and _text pairs, the c, l
 * and load values, a region tag, two lock texts, and three nested beans. GdNstllBean serves both
 * gd_nstll and upgrade. Nearly every field is read-only through a getter, so its value comes from
 * the parsed JSON. Only D1Bean and GdNstllBean have setters for a few fields, which lets code
 * patch a parsed object in place instead of building a new one.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class AdGuideBean {
    private DataBean data;
    /**
     * status is a String at this level, while every nested bean has an int status, so compare this
     * one as text.
     */
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean {
        /**
         * These fields carry no serialized-name annotations, so when Gson reads this bean, as
         * JsonParser does, each field's exact name is its JSON key. Renaming any field, including
         * the lower-case mlockText1 and ttlockText2, stops it from being filled.
         */
        private String app7_link;
        private String app7_text;
        private String app_link;
        private String app_text;
        private String appm7_link;
        private String appm7_text;
        private String appm_link;
        private String appm_text;
        private String c1;
        private String c2;
        /**
         * c3 and l3 are string lists at this level, while the nested beans' l3 fields are single
         * strings. The same key therefore has different shapes at different depths, and each must
         * keep its own type to parse.
         */
        private List<String> c3;
        private AdGuideBean.DataBean.D1Bean d1;
        private AdGuideBean.DataBean.D2Bean d2;
        private AdGuideBean.DataBean.GdNstllBean gd_nstll;
        private String l1;
        private List<String> l3;
        /**
         * load1 is an int, so a missing key reads as 0, while load2 is a String and reads as null.
         */
        private int load1;
        private String load2;
        private String mlink;
        private String mlocklink;
        private String mtext;
        private String region_tag;
        private String song_link;
        private String song_text;
        private String topic_link;
        private String topic_text;
        private String ttlink;
        private String ttlocklink;
        private String tttext;
        /**
         * upgrade reuses the GdNstllBean type, so it has the same fields and setters as gd_nstll.
         * Either one is null when its key is absent, so check each before calling its getters.
         */
        private AdGuideBean.DataBean.GdNstllBean upgrade;
        private String mlockText1;
        private String ttlockText2;

        public String getApp7_link() {
            return app7_link;
        }

        public String getApp7_text() {
            return app7_text;
        }

        public String getApp_link() {
            return app_link;
        }

        public String getApp_text() {
            return app_text;
        }

        public String getAppm7_link() {
            return appm7_link;
        }

        public String getAppm7_text() {
            return appm7_text;
        }

        public String getAppm_link() {
            return appm_link;
        }

        public String getAppm_text() {
            return appm_text;
        }

        public String getC1() {
            return c1;
        }

        public String getC2() {
            return c2;
        }

        public List<String> getC3() {
            return c3;
        }

        public AdGuideBean.DataBean.D1Bean getD1() {
            return d1;
        }

        public AdGuideBean.DataBean.D2Bean getD2() {
            return d2;
        }

        public AdGuideBean.DataBean.GdNstllBean getGd_nstll() {
            return gd_nstll;
        }

        public String getL1() {
            return l1;
        }

        public List<String> getL3() {
            return l3;
        }

        public int getLoad1() {
            return load1;
        }

        public String getLoad2() {
            return load2;
        }

        public String getMlink() {
            return mlink;
        }

        public String getMlocklink() {
            return mlocklink;
        }

        public String getMtext() {
            return mtext;
        }

        public String getRegion_tag() {
            return region_tag;
        }

        public String getSong_link() {
            return song_link;
        }

        public String getSong_text() {
            return song_text;
        }

        public String getTopic_link() {
            return topic_link;
        }

        public String getTopic_text() {
            return topic_text;
        }

        public String getTtlink() {
            return ttlink;
        }

        public String getTtlocklink() {
            return ttlocklink;
        }

        public String getTttext() {
            return tttext;
        }

        public AdGuideBean.DataBean.GdNstllBean getUpgrade() {
            return upgrade;
        }

        /**
         * These two getters keep the field's lower-case start, getmlockText1 and getttlockText2,
         * rather than the usual capitalised getter name. Code that looks them up by the standard
         * pattern will not find them.
         */
        public String getmlockText1() {
            return mlockText1;
        }

        public String getttlockText2() {
            return ttlockText2;
        }

        /**
         * Unlike D2Bean, this bean has setters for a1, cancel, l1, update and title. Code can
         * therefore overwrite those values on a parsed object, and later reads of the same object
         * see the new values.
         */
        public static class D1Bean {
            private String a1;
            private String cancel;
            private String l1;
            private String l3;
            /**
             * status is an int in all three nested beans, so an absent value reads as 0, never
             * null, and 0 cannot be told apart from a missing key.
             */
            private int status;
            private String t1;
            private String t2;
            private String t3;
            private String t4;
            private String update;
            private String title;

            public String getA1() {
                return a1;
            }

            public void setA1(String a1) {
                this.a1 = a1;
            }

            public String getCancel() {
                return cancel;
            }

            public void setCancel(String cancel) {
                this.cancel = cancel;
            }

            public String getL1() {
                return l1;
            }

            public void setL1(String l1) {
                this.l1 = l1;
            }

            public String getL3() {
                return l3;
            }

            public int getStatus() {
                return status;
            }

            public String getT1() {
                return t1;
            }

            public String getT2() {
                return t2;
            }

            public String getT3() {
                return t3;
            }

            public String getT4() {
                return t4;
            }

            public String getUpdate() {
                return update;
            }

            public void setUpdate(String update) {
                this.update = update;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Every field here has only a getter, so a D2Bean keeps exactly what was parsed.
         */
        public static class D2Bean {
            private String a1;
            private String b1;
            private String b2;
            private String k1;
            private String l3;
            private String s1;
            private int status;
            private String t1;
            private String t2;
            private String t3;

            public String getA1() {
                return a1;
            }

            public String getB1() {
                return b1;
            }

            public String getB2() {
                return b2;
            }

            public String getK1() {
                return k1;
            }

            public String getL3() {
                return l3;
            }

            public String getS1() {
                return s1;
            }

            public int getStatus() {
                return status;
            }

            public String getT1() {
                return t1;
            }

            public String getT2() {
                return t2;
            }

            public String getT3() {
                return t3;
            }
        }

        /**
         * Both gd_nstll and upgrade use this bean. A change made through a setter on one object
         * does not touch the other, since each key parses into its own instance.
         */
        public static class GdNstllBean {
            private String a1;
            private String cancel;
            private String k1;
            private String l1;
            private String l3;
            private String link;
            private int status;
            private String t3;
            private String t4;
            private String text;
            private String title;
            private String u_product;
            private String u_status;
            private String update;

            public String getA1() {
                return a1;
            }

            public String getCancel() {
                return cancel;
            }

            public String getK1() {
                return k1;
            }

            public String getL1() {
                return l1;
            }

            public String getL3() {
                return l3;
            }

            public String getLink() {
                return link;
            }

            public int getStatus() {
                return status;
            }

            public String getT3() {
                return t3;
            }

            public String getT4() {
                return t4;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            public String getU_product() {
                return u_product;
            }

            /**
             * u_product and u_status are the only fields here with setters; every other field
             * keeps its parsed value.
             */
            public void setU_product(String u_product) {
                this.u_product = u_product;
            }

            public String getU_status() {
                return u_status;
            }

            public void setU_status(String u_status) {
                this.u_status = u_status;
            }

            public String getUpdate() {
                return update;
            }
        }
    }
}
