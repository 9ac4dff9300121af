/*
 * Holds six parts: an int syst and five lists, namely banners, homebtns, i, stocks and etfs, each
 * typed by its own static nested class. StocksBean mirrors EtfMoreBean.SlsBean, with an mt, an mtc
 * and a list of rows. EtfBean wraps rows with a title and links. StocksBean.SlBean and
 * EtfBean.SlBean are separate types, and the latter adds nch. Lists stay null until set and
 * setters keep the caller's list object, so a missing part reads as null, not empty.
 */
package com.garvifen.domain.model;

import java.util.List;

public class StockListBean {

    /**
     * An int, so it reads 0 when unset.
     */
    private int syst;

    private List<BannerBean> banners;

    /**
     * Holds EnterBean items even though the field is named homebtns; its accessors are getHomebtns
     * and setHomebtns.
     */
    private List<EnterBean> homebtns;

    /**
     * One-letter field used as is; its accessors are getI and setI.
     */
    private List<IBean> i;

    private List<StocksBean> stocks;

    private List<EtfBean> etfs;

    public List<EnterBean> getHomebtns() {
        return homebtns;
    }

    public void setHomebtns(List<EnterBean> homebtns) {
        this.homebtns = homebtns;
    }

    public List<IBean> getI() {
        return i;
    }

    public void setI(List<IBean> i) {
        this.i = i;
    }


    public List<StocksBean> getStocks() {
        return stocks;
    }

    public void setStocks(List<StocksBean> stocks) {
        this.stocks = stocks;
    }


    public int getSyst() {
        return syst;
    }

    public void setSyst(int syst) {
        this.syst = syst;
    }

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public List<EtfBean> getEtfs() {
        return etfs;
    }

    public void setEtfs(List<EtfBean> etfs) {
        this.etfs = etfs;
    }

    /**
     * Static nested, so it can be created without a StockListBean, unlike the inner classes of
     * EtfMoreBean and Stock. BannerBean and EnterBean have the same four fields but are distinct
     * types, so a list of one cannot be assigned to the other.
     */
    public static class BannerBean {
        /**
         * The int id reads 0 when unset, while the three String fields stay null.
         */
        private int id;
        private String name;
        private String imgurl;
        private String openurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getOpenurl() {
            return openurl;
        }

        public void setOpenurl(String openurl) {
            this.openurl = openurl;
        }
    }

    /**
     * Field-for-field twin of BannerBean, used for homebtns; changing one class does not change
     * the other.
     */
    public static class EnterBean {
        private int id;
        private String name;
        private String imgurl;
        private String openurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getOpenurl() {
            return openurl;
        }

        public void setOpenurl(String openurl) {
            this.openurl = openurl;
        }
    }

    /**
     * Element type of i, with no logic. Its cr, ulr and nch are boxed Float and can be null, while
     * sty is an int that reads 0 when unset.
     */
    public static class IBean {
        private String s;
        private Float nch;
        private Float cr;
        private Float ulr;
        private int sty;
        private String in;

        public Float getNch() {
            return nch;
        }

        public void setNch(Float nch) {
            this.nch = nch;
        }

        public Float getUlr() {
            return ulr;
        }

        public void setUlr(Float ulr) {
            this.ulr = ulr;
        }

        public String getIn() {
            return in;
        }

        public void setIn(String in) {
            this.in = in;
        }

        public int getSty() {
            return sty;
        }

        public void setSty(int sty) {
            this.sty = sty;
        }

        public Float getCr() {
            return cr;
        }

        public void setCr(Float cr) {
            this.cr = cr;
        }

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }
    }

    /**
     * Groups rows under mt and mtc; its sl list holds StocksBean.SlBean, not EtfBean.SlBean.
     */
    public static class StocksBean {
        private String mt;
        private String mtc;

        private List<SlBean> sl;


        public String getMt() {
            return mt;
        }

        public void setMt(String mt) {
            this.mt = mt;
        }

        public String getMtc() {
            return mtc;
        }

        public void setMtc(String mtc) {
            this.mtc = mtc;
        }

        public List<SlBean> getSl() {
            return sl;
        }

        public void setSl(List<SlBean> sl) {
            this.sl = sl;
        }

        /**
         * Has the same eight fields as EtfMoreBean.SlsBean.SlBean but is a different class, so
         * values must be copied field by field to move between them. Its field names s, nc, sty,
         * mk, cr and ulr match the keys OptionalBean binds with SerializedName.
         */
        public static class SlBean {
            private String s;
            private String nc;

            /**
             * Boxed Float, so null when absent; unboxing a null, as in float p = row.getCr(),
             * throws NullPointerException.
             */
            private Float cr;
            private Float ulr;

            private int sty;
            private String mk;

            public String getS() {
                return s;
            }

            public void setS(String s) {
                this.s = s;
            }

            public String getNc() {
                return nc;
            }

            public void setNc(String nc) {
                this.nc = nc;
            }

            public String getMt() {
                return mt;
            }

            /**
             * Declared after getMt, which Java allows. These repeat the names of the enclosing
             * StocksBean's mt and mtc but are separate fields, so setting one does not set the
             * other.
             */
            private String mt;
            private String mtc;

            public void setMt(String mt) {
                this.mt = mt;
            }

            public String getMtc() {
                return mtc;
            }

            public void setMtc(String mtc) {
                this.mtc = mtc;
            }

            public Float getCr() {
                return cr;
            }

            public void setCr(Float cr) {
                this.cr = cr;
            }

            public Float getUlr() {
                return ulr;
            }

            public void setUlr(Float ulr) {
                this.ulr = ulr;
            }

            public int getSty() {
                return sty;
            }

            public void setSty(int sty) {
                this.sty = sty;
            }

            public String getMk() {
                return mk;
            }

            public void setMk(String mk) {
                this.mk = mk;
            }
        }
    }

    /**
     * Adds title, more and more_url around a list of EtfBean.SlBean rows; more_url keeps its
     * underscore in getMore_url and setMore_url.
     */
    public static class EtfBean {
        private String title;
        private String more;
        private String more_url;

        /**
         * Null until set; setSl keeps the caller's list object.
         */
        private List<SlBean> sl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }

        public String getMore_url() {
            return more_url;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        public List<SlBean> getSl() {
            return sl;
        }

        public void setSl(List<SlBean> sl) {
            this.sl = sl;
        }

        /**
         * Differs from StocksBean.SlBean only by the extra Float nch; the two are separate static
         * classes with no shared base type.
         */
        public static class SlBean {
            private String s;
            private String nc;

            private Float cr;
            private Float ulr;
            /**
             * Boxed like cr and ulr, so null when unset.
             */
            private Float nch;

            private int sty;
            private String mk;

            public String getS() {
                return s;
            }

            public void setS(String s) {
                this.s = s;
            }

            public String getNc() {
                return nc;
            }

            public void setNc(String nc) {
                this.nc = nc;
            }

            public String getMt() {
                return mt;
            }

            /**
             * Declared after getMt, which Java allows for fields; when unset they are null.
             */
            private String mt;
            private String mtc;

            public void setMt(String mt) {
                this.mt = mt;
            }

            public String getMtc() {
                return mtc;
            }

            public void setMtc(String mtc) {
                this.mtc = mtc;
            }

            public Float getCr() {
                return cr;
            }

            public void setCr(Float cr) {
                this.cr = cr;
            }

            public Float getUlr() {
                return ulr;
            }

            public void setUlr(Float ulr) {
                this.ulr = ulr;
            }

            public Float getNch() {
                return nch;
            }

            public void setNch(Float nch) {
                this.nch = nch;
            }

            public int getSty() {
                return sty;
            }

            /**
             * sty is a primitive int, so an absent value reads as 0 and cannot be told apart from
             * a real 0.
             */
            public void setSty(int sty) {
                this.sty = sty;
            }

            public String getMk() {
                return mk;
            }

            public void setMk(String mk) {
                this.mk = mk;
            }
        }
    }
}
