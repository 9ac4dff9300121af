/*
 * Holds a two-level listing plus one summary block. The top object keeps a list of SlsBean groups.
 * Each group has an mt, an mtc and a list of SlBean rows, and a SummaryBean carries text and link
 * fields. Every type here is a plain mutable holder with paired getters and setters and no logic,
 * so a field never set stays null, or 0 for sty. The nested classes are non-static inner classes,
 * so creating one in code needs an enclosing instance, for example outer.new SlsBean().
 */
package com.garvifen.domain.model;

import java.util.List;

public class EtfMoreBean {
    /**
     * Null until set; setSls keeps the caller's list object, so later changes to that list show
     * through getSls.
     */
    private List<SlsBean> sls;
    private SummaryBean summary;

    public List<SlsBean> getSls() {
        return sls;
    }

    public void setSls(List<SlsBean> sls) {
        this.sls = sls;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    /**
     * Inner class of EtfMoreBean whose rows are SlsBean.SlBean, a type separate from the SlBean
     * classes in StockListBean even though its fields match StockListBean.StocksBean.SlBean one
     * for one.
     */
    public class SlsBean {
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

        public class SlBean {

            private String s;
            private String nc;
            private String mt;
            private String mtc;
            /**
             * cr and ulr are boxed Float, so they are null when unset, and unboxing a null one to
             * float throws NullPointerException.
             */
            private Float cr;
            private Float ulr;
            /**
             * Primitive, so an unset sty reads as 0 rather than null.
             */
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
     * The outer getSummary returns this object, while this class's own getSummary returns its
     * String field summary; the two share a name but not a type.
     */
    public class SummaryBean {
        private String type;
        private String title;
        private String summary;
        private String url;
        private String url_text;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl_text() {
            return url_text;
        }

        public void setUrl_text(String url_text) {
            this.url_text = url_text;
        }
    }
}
