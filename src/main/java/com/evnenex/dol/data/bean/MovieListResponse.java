/*
 * Holds a nested result tree: the top level carries data, a list of DataBeanX sections, next to
 * the ints pagecnt and total and several extra blocks. Each DataBeanX leads to DataBean items,
 * DataBeanT chart groups and a two-level DataBeanRs grid, and each DataBean holds Movies20Bean
 * lists, whose entries may nest further Movies20Bean entries in s_mlist. Movies20Bean is also the
 * element type in ModuleBean and DataBeanT, so a change to it reaches all three. All six classes
 * here are Serializable, so the tree serializes whole when every reachable object does.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MovieListResponse implements Serializable {
    /**
     * Null until set; getData returns this same list, so edits made through it change the
     * response.
     */
    private List<DataBeanX> data;
    /**
     * eig, imu, mgk and mig have both getters and setters, unlike the other top-level fields,
     * which can only be read.
     */
    private EigBean eig;
    private String imu;
    private List<String> kws;
    private String mgk;
    /**
     * MigBean carries its own CollectionData and EpisodeBean list, so this field links the
     * response to those types.
     */
    private MigBean mig;
    /**
     * pagecnt and total are ints that read 0 when unset, so a 0 cannot be told apart from a
     * missing value.
     */
    private int pagecnt;
    /**
     * Holds DataBean items directly at the top level, skipping the DataBeanX layer that data goes
     * through.
     */
    private List<MovieListResponse.DataBeanX.DataBean> shortcut;
    private int total;

    public List<DataBeanX> getData() {
        return data;
    }

    public EigBean getEig() {
        return eig;
    }

    public void setEig(EigBean eig) {
        this.eig = eig;
    }

    public String getImu() {
        return imu;
    }

    public void setImu(String imu) {
        this.imu = imu;
    }

    public List<String> getKws() {
        return kws;
    }

    public String getMgk() {
        return mgk;
    }

    public void setMgk(String mgk) {
        this.mgk = mgk;
    }

    public MigBean getMig() {
        return mig;
    }

    public void setMig(MigBean mig) {
        this.mig = mig;
    }

    public int getPagecnt() {
        return pagecnt;
    }

    public List<MovieListResponse.DataBeanX.DataBean> getShortcut() {
        return shortcut;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Plain public strings for one cell of the data_rs grid in DataBeanX; unset ones stay null.
     */
    public static class DataBeanRs implements Serializable {
        public String cover;
        public String desc;
        public String id;
        public String title;
    }

    /**
     * One chart group: a name, three strings and an order, plus its own list of Movies20Bean
     * entries. g1, g2 and info_type_2 have getters and setters, name has only a getter and order
     * only a setter, so order can be written but not read back from outside.
     */
    public static class DataBeanT implements Serializable {
        private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data;
        private String g1;
        private String g2;
        private String info_type_2;
        private String name;
        /**
         * Reads 0 until setOrder is called.
         */
        private int order;

        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getData() {
            return data;
        }

        public String getG1() {
            return g1;
        }

        public void setG1(String g1) {
            this.g1 = g1;
        }

        public String getG2() {
            return g2;
        }

        public void setG2(String g2) {
            this.g2 = g2;
        }

        public String getInfo_type_2() {
            return info_type_2;
        }

        public void setInfo_type_2(String info_type_2) {
            this.info_type_2 = info_type_2;
        }

        public String getName() {
            return name;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }

    /**
     * One section of the response: a long run of display strings, an int total, and three lists
     * leading to DataBean items, DataBeanT chart groups and DataBeanRs grid cells. Apart from the
     * public cldata, every field is private with a getter only.
     */
    public static class DataBeanX implements Serializable {
        /**
         * The only public field in this class, so it is the only one outside code can assign
         * directly.
         */
        public CollectionData cldata;
        private String app_name;
        private String bgcovers;
        private String btt4;
        private String bttext1;
        private String bttext2;
        private String bttext3;
        private String cover;
        private String d1;
        /**
         * Each DataBean here may hold Movies20Bean lists, so this list is the step from a section
         * down to its items.
         */
        private List<MovieListResponse.DataBeanX.DataBean> data;
        /**
         * Chart groups, each carrying its own Movies20Bean list.
         */
        private List<MovieListResponse.DataBeanT> data_charts;
        /**
         * A list of lists: getData_rs().get(1).get(0) is the first cell of the second inner list,
         * and an index past either list's size throws IndexOutOfBoundsException.
         */
        private ArrayList<ArrayList<MovieListResponse.DataBeanRs>> data_rs;
        private String data_type;
        private String desc;
        private String display_type;
        private String icon1;
        private String info_type;
        private String k1;
        private String k3;
        private String k4;
        private String k5;
        private String k6;
        private String klink;
        private String link1;
        private String link2;
        private String moreflag;
        private String name;
        private String name2;
        private String open_mode;
        private String playlist_key;
        private String s2;
        private String s3;
        private String s3img;
        private String secname;
        private String seeall;
        private String seeall_value;
        private String subtitle;
        private String text1;
        private String text10;
        private String text11;
        private String text12;
        private String text13;
        private String text14;
        private String text17;
        private String text2;
        private String text3;
        private String text4;
        private String text6;
        private String text7;
        private String text8;
        private String text9;
        private String top_coll;
        /**
         * The only int in this class; it reads 0 when unset.
         */
        private int total;

        /**
         * From here down each getter returns its field as stored, so strings may be null and lists
         * may be null or empty, and callers check before use.
         */
        public String getApp_name() {
            return app_name;
        }

        public String getBgcovers() {
            return bgcovers;
        }

        public String getBtt4() {
            return btt4;
        }

        public String getBttext1() {
            return bttext1;
        }

        public String getBttext2() {
            return bttext2;
        }

        public String getBttext3() {
            return bttext3;
        }

        public String getCover() {
            return cover;
        }

        public String getD1() {
            return d1;
        }

        /**
         * Returns the stored list itself, not a copy, so changes through it show in this section.
         */
        public List<MovieListResponse.DataBeanX.DataBean> getData() {
            return data;
        }

        public List<MovieListResponse.DataBeanT> getData_charts() {
            return data_charts;
        }

        /**
         * Callers need two checks, one on the outer list and one on the chosen inner list, before
         * reading a cell.
         */
        public ArrayList<ArrayList<MovieListResponse.DataBeanRs>> getData_rs() {
            return data_rs;
        }

        public String getData_type() {
            return data_type;
        }

        public String getDesc() {
            return desc;
        }

        public String getDisplay_type() {
            return display_type;
        }

        public String getIcon1() {
            return icon1;
        }

        public String getInfo_type() {
            return info_type;
        }

        public String getK1() {
            return k1;
        }

        public String getK3() {
            return k3;
        }

        public String getK4() {
            return k4;
        }

        public String getK5() {
            return k5;
        }

        public String getK6() {
            return k6;
        }

        public String getKlink() {
            return klink;
        }

        public String getLink1() {
            return link1;
        }

        public String getLink2() {
            return link2;
        }

        public String getMoreflag() {
            return moreflag;
        }

        public String getName() {
            return name;
        }

        public String getName2() {
            return name2;
        }

        public String getOpen_mode() {
            return open_mode;
        }

        public String getPlaylist_key() {
            return playlist_key;
        }

        public String getS2() {
            return s2;
        }

        public String getS3() {
            return s3;
        }

        public String getS3img() {
            return s3img;
        }

        public String getSecname() {
            return secname;
        }

        public String getSeeall() {
            return seeall;
        }

        public String getSeeall_value() {
            return seeall_value;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getText1() {
            return text1;
        }

        public String getText10() {
            return text10;
        }

        public String getText11() {
            return text11;
        }

        public String getText12() {
            return text12;
        }

        public String getText13() {
            return text13;
        }

        public String getText14() {
            return text14;
        }

        public String getText17() {
            return text17;
        }

        public String getText2() {
            return text2;
        }

        public String getText3() {
            return text3;
        }

        public String getText4() {
            return text4;
        }

        public String getText6() {
            return text6;
        }

        public String getText7() {
            return text7;
        }

        public String getText8() {
            return text8;
        }

        public String getText9() {
            return text9;
        }

        public String getTop_coll() {
            return top_coll;
        }

        /**
         * A primitive int, so it never returns null, only 0 when unset.
         */
        public int getTotal() {
            return total;
        }

        /**
         * One item within a section: strings for display, two Movies20Bean lists in movies_20 and
         * tvshow_info, a list of ActionBean.Params and the int new_conf_type. The public strings
         * are assigned directly, while the private fields have getters only.
         */
        public static class DataBean implements Serializable {
            public String area1;
            public String area2;
            private String api;
            private String cover;
            private String ctitle;
            private String desc;
            private String id;
            private String img;
            private String link;
            private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies_20;
            private String mv;
            private String name;
            private String new_conf_name;
            private String new_conf_name_2;
            /**
             * Reads 0 when unset, so code branching on it treats an unset value the same as type
             * 0.
             */
            private int new_conf_type;
            private String new_conf_value;
            private String new_img;
            /**
             * Serializing a DataBean with a non-null params list requires each ActionBean.Params
             * entry to be serializable too.
             */
            private List<ActionBean.Params> params;
            private String pg;
            private String ss_id;
            private String ss_tag;
            private String t_eid;
            private String t_sid;
            private String title;
            /**
             * Has the same element type as movies_20, so both lists hold the same kind of entry.
             */
            private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> tvshow_info;
            private String type;
            /**
             * gif through team2 are public fields with no accessors, assigned and read directly.
             */
            public String gif;
            public String live;
            public String logo;
            public String logo1;
            public String logo2;
            public String s_type;
            public String start;
            public String team1;
            public String team2;

            public String getApi() {
                return api;
            }

            public String getCover() {
                return cover;
            }

            public String getCtitle() {
                return ctitle;
            }

            public String getDesc() {
                return desc;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getLink() {
                return link;
            }

            /**
             * Returns the stored list, null when movies_20 was never set.
             */
            public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getMovies_20() {
                return movies_20;
            }

            public String getMv() {
                return mv;
            }

            public String getName() {
                return name;
            }

            public String getNew_conf_name() {
                return new_conf_name;
            }

            public String getNew_conf_name_2() {
                return new_conf_name_2;
            }

            /**
             * Returns the primitive value, never null.
             */
            public int getNew_conf_type() {
                return new_conf_type;
            }

            public String getNew_conf_value() {
                return new_conf_value;
            }

            public String getNew_img() {
                return new_img;
            }

            public List<ActionBean.Params> getParams() {
                return params;
            }

            public String getPg() {
                return pg;
            }

            public String getSs_id() {
                return ss_id;
            }

            public String getSs_tag() {
                return ss_tag;
            }

            public String getT_eid() {
                return t_eid;
            }

            public String getT_sid() {
                return t_sid;
            }

            public String getTitle() {
                return title;
            }

            public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getTvshow_info() {
                return tvshow_info;
            }

            public String getType() {
                return type;
            }

            /**
             * One movie entry with display strings, an int order, and an s_mlist that can nest
             * more Movies20Bean entries to any depth. Only id and rate have setters, so they are
             * the two values outside code can change without reflection.
             */
            public static class Movies20Bean implements Serializable {
                private String board;
                private String board_id_1;
                private String board_id_2;
                private String c_cnts;
                private String cnts;
                private String country;
                private String cover;
                private String description;
                private String flag;
                private String gif;
                private String id;
                private String m_type;
                private String m_type_2;
                private String new_flag;
                private String open_type;
                /**
                 * Reads 0 when unset, the same as an explicit order of 0.
                 */
                private int order;
                private String pub_date;
                private String quality;
                private String rate;
                /**
                 * Null until set; a walk over nested entries must stop on a null or empty list,
                 * since each level may hold another.
                 */
                private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> s_mlist;
                private String ss_eps;
                private String star_name;
                private String stars;
                private String tags;
                private String title;
                private String update;
                private String views;
                private String yid;

                public String getBoard() {
                    return board;
                }

                public String getBoard_id_1() {
                    return board_id_1;
                }

                public String getBoard_id_2() {
                    return board_id_2;
                }

                public String getC_cnts() {
                    return c_cnts;
                }

                public String getCnts() {
                    return cnts;
                }

                public String getCountry() {
                    return country;
                }

                public String getCover() {
                    return cover;
                }

                public String getDescription() {
                    return description;
                }

                public String getFlag() {
                    return flag;
                }

                public String getGif() {
                    return gif;
                }

                public String getId() {
                    return id;
                }

                /**
                 * One of two setters in this class, so id can be rewritten after the entry was
                 * filled.
                 */
                public void setId(String id) {
                    this.id = id;
                }

                public String getM_type() {
                    return m_type;
                }

                public String getM_type_2() {
                    return m_type_2;
                }

                public String getNew_flag() {
                    return new_flag;
                }

                public String getOpen_type() {
                    return open_type;
                }

                public int getOrder() {
                    return order;
                }

                public String getPub_date() {
                    return pub_date;
                }

                public String getQuality() {
                    return quality;
                }

                public String getRate() {
                    return rate;
                }

                /**
                 * rate is stored as a String, so numeric use needs parsing that handles null and
                 * non-numeric text.
                 */
                public void setRate(String rate) {
                    this.rate = rate;
                }

                /**
                 * Returns the nested list itself, which may be null at the deepest level.
                 */
                public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getS_mlist() {
                    return s_mlist;
                }

                public String getSs_eps() {
                    return ss_eps;
                }

                public String getStar_name() {
                    return star_name;
                }

                public String getStars() {
                    return stars;
                }

                public String getTags() {
                    return tags;
                }

                public String getTitle() {
                    return title;
                }

                public String getUpdate() {
                    return update;
                }

                public String getViews() {
                    return views;
                }

                public String getYid() {
                    return yid;
                }
            }
        }
    }
}
