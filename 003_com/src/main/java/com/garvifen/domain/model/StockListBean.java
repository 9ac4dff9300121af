/*
 * Groups five lists and one int: banners, etfs, homebtns, i and stocks each hold a list of a
 * nested bean type, and syst holds an int. The nested types are static, so each can be built
 * without a StockListBean. EtfBean and StocksBean each nest their own SlBean. These two SlBean
 * types are different classes with nearly the same fields; EtfBean.SlBean adds nch. Several
 * numeric fields in the nested beans are boxed Float and may be null, while sty is a primitive int
 * that defaults to zero.
 */
package com.garvifen.domain.model;

import java.util.List;

public class StockListBean {


    /**
     * Each list field is null until its setter runs, and each setter stores the given reference
     * without copying. Check for null before iterating.
     */
    private List<BannerBean> banners;
    private List<EtfBean> etfs;
    private List<EnterBean> homebtns;
    /**
     * This one-letter field is reached through getI and setI.
     */
    private List<IBean> i;
    private List<StocksBean> stocks;
    /**
     * A primitive int, so an absent value reads as 0 rather than null.
     */
    private int syst;

    public List<BannerBean> getBanners() {
        return banners;
    }

    public List<EtfBean> getEtfs() {
        return etfs;
    }

    public List<EnterBean> getHomebtns() {
        return homebtns;
    }

    public List<IBean> getI() {
        return i;
    }

    public List<StocksBean> getStocks() {
        return stocks;
    }

    public int getSyst() {
        return syst;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public void setEtfs(List<EtfBean> etfs) {
        this.etfs = etfs;
    }

    public void setHomebtns(List<EnterBean> homebtns) {
        this.homebtns = homebtns;
    }

    public void setI(List<IBean> i) {
        this.i = i;
    }

    public void setStocks(List<StocksBean> stocks) {
        this.stocks = stocks;
    }

    public void setSyst(int syst) {
        this.syst = syst;
    }

    /**
     * BannerBean and EnterBean have the same four fields with the same types, yet they are
     * separate classes. A list of one cannot be passed where a list of the other is expected.
     */
    public static class BannerBean {

        private int id;
        private String imgurl;
        private String name;
        private String openurl;

        public int getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getName() {
            return name;
        }

        public String getOpenurl() {
            return openurl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenurl(String openurl) {
            this.openurl = openurl;
        }
    }


    /**
     * Pairs title, more and more_url with a list of its own nested SlBean. more_url keeps the
     * underscore in both its getter and setter names.
     */
    public static class EtfBean {

        private String more;

        private String more_url;
        private List<SlBean> sl;
        private String title;

        public String getMore() {
            return more;
        }

        public String getMore_url() {
            return more_url;
        }

        public List<SlBean> getSl() {
            return sl;
        }

        public String getTitle() {
            return title;
        }

        public void setMore(String more) {
            this.more = more;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        public void setSl(List<SlBean> sl) {
            this.sl = sl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * This is EtfBean.SlBean, a different type from StocksBean.SlBean even though eight of its
         * nine fields match. Code written for one kind cannot take the other.
         */
        public static class SlBean {
            /**
             * cr, ulr and nch are boxed Float, so each may be null when unset. Unboxing a null, as
             * in float x = getCr(), throws NullPointerException.
             */
            private Float cr;
            private String mk;
            private String mt;
            private String mtc;
            private String nc;
            private String s;
            /**
             * A primitive int, so it reads 0 when unset, unlike the Float fields beside it.
             */
            private int sty;
            private Float ulr;

            /**
             * Present only in this SlBean, not in StocksBean.SlBean.
             */
            private Float nch;

            public Float getCr() {
                return cr;
            }

            public String getMk() {
                return mk;
            }

            public String getMt() {
                return mt;
            }

            public String getMtc() {
                return mtc;
            }

            public String getNc() {
                return nc;
            }

            public Float getNch() {
                return nch;
            }

            public String getS() {
                return s;
            }

            public int getSty() {
                return sty;
            }

            public Float getUlr() {
                return ulr;
            }

            public void setCr(Float cr) {
                this.cr = cr;
            }

            public void setMk(String mk) {
                this.mk = mk;
            }

            public void setMt(String mt) {
                this.mt = mt;
            }

            public void setMtc(String mtc) {
                this.mtc = mtc;
            }

            public void setNc(String nc) {
                this.nc = nc;
            }

            public void setNch(Float nch) {
                this.nch = nch;
            }

            public void setS(String s) {
                this.s = s;
            }

            public void setSty(int sty) {
                this.sty = sty;
            }

            public void setUlr(Float ulr) {
                this.ulr = ulr;
            }
        }
    }

    public static class EnterBean {

        private int id;
        private String imgurl;
        private String name;
        private String openurl;

        public int getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getName() {
            return name;
        }

        public String getOpenurl() {
            return openurl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenurl(String openurl) {
            this.openurl = openurl;
        }
    }

    /**
     * Shares cr, nch, s, sty and ulr with EtfBean.SlBean but adds in. It has no mk, mt, mtc or nc.
     */
    public static class IBean {
        /**
         * The Float fields follow the same null rule as in SlBean: unboxing one that was never set
         * throws NullPointerException.
         */
        private Float cr;
        private String in;
        private Float nch;
        private String s;
        private int sty;
        private Float ulr;

        public Float getCr() {
            return cr;
        }

        public String getIn() {
            return in;
        }

        public Float getNch() {
            return nch;
        }

        public String getS() {
            return s;
        }

        public int getSty() {
            return sty;
        }

        public Float getUlr() {
            return ulr;
        }

        public void setCr(Float cr) {
            this.cr = cr;
        }

        public void setIn(String in) {
            this.in = in;
        }

        public void setNch(Float nch) {
            this.nch = nch;
        }

        public void setS(String s) {
            this.s = s;
        }

        public void setSty(int sty) {
            this.sty = sty;
        }

        public void setUlr(Float ulr) {
            this.ulr = ulr;
        }
    }

    /**
     * Holds mt and mtc alongside a list of its own SlBean. Each SlBean also carries mt and mtc,
     * and nothing here keeps the two levels in step.
     */
    public static class StocksBean {


        private String mt;
        private String mtc;
        private List<SlBean> sl;


        public String getMt() {
            return mt;
        }

        public String getMtc() {
            return mtc;
        }

        public List<SlBean> getSl() {
            return sl;
        }

        public void setMt(String mt) {
            this.mt = mt;
        }

        public void setMtc(String mtc) {
            this.mtc = mtc;
        }

        public void setSl(List<SlBean> sl) {
            this.sl = sl;
        }

        /**
         * The same fields as EtfBean.SlBean minus nch, but a separate type. Converting between
         * them means copying the fields one by one.
         */
        public static class SlBean {

            private Float cr;
            private String mk;
            private String mt;
            private String mtc;
            private String nc;
            private String s;
            private int sty;
            private Float ulr;

            public Float getCr() {
                return cr;
            }

            public String getMk() {
                return mk;
            }

            public String getMt() {
                return mt;
            }

            public String getMtc() {
                return mtc;
            }

            public String getNc() {
                return nc;
            }

            public String getS() {
                return s;
            }

            public int getSty() {
                return sty;
            }

            public Float getUlr() {
                return ulr;
            }

            public void setCr(Float cr) {
                this.cr = cr;
            }

            public void setMk(String mk) {
                this.mk = mk;
            }

            public void setMt(String mt) {
                this.mt = mt;
            }

            public void setMtc(String mtc) {
                this.mtc = mtc;
            }

            public void setNc(String nc) {
                this.nc = nc;
            }

            public void setS(String s) {
                this.s = s;
            }

            public void setSty(int sty) {
                this.sty = sty;
            }

            public void setUlr(Float ulr) {
                this.ulr = ulr;
            }
        }
    }
}
