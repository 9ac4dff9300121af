/*
 * Response model for the ETF listing from EtfService: one SummaryBean and a list of SlsBean
 * groups, each group holding its own list of SlBean entries. Every level is an inner, non-static
 * class, so direct construction needs an instance of the enclosing class. All access goes through
 * plain getters and setters.
 */
package com.garvifen.domain.model;

import java.util.List;

public class EtfMoreBean {

    /**
     * summary is a single object, unlike sls, which is a list.
     */
    private SummaryBean summary;

    private List<SlsBean> sls;

    public SummaryBean getSummary() {
        return summary;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    public List<SlsBean> getSls() {
        return sls;
    }

    public void setSls(List<SlsBean> sls) {
        this.sls = sls;
    }

    public class SummaryBean {

        private String summary;
        private String url;
        private String title;
        private String type;
        private String url_text;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl_text() {
            return url_text;
        }

        /**
         * The parameter is named util_text, but it is assigned to url_text, so the stored field is
         * url_text.
         */
        public void setUrl_text(String util_text) {
            this.url_text = util_text;
        }
    }

    public class SlsBean {

        private String mt;
        private String mtc;
        /**
         * getSl returns this stored list itself, so edits by the caller change this group.
         */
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

            private String mk;
            /**
             * sty is a primitive int and reads 0 when absent, while ulr and cr are boxed Float and
             * stay null, so unboxing them without a null check throws NullPointerException.
             */
            private int sty;
            private Float ulr;
            private String nc;
            /**
             * SlBean repeats mt and mtc from SlsBean under the same names; the two levels store
             * them independently.
             */
            private String mt;
            private String s;
            private Float cr;
            private String mtc;

            public String getMk() {
                return mk;
            }

            public void setMk(String mk) {
                this.mk = mk;
            }

            public int getSty() {
                return sty;
            }

            public void setSty(int sty) {
                this.sty = sty;
            }

            public Float getUlr() {
                return ulr;
            }

            public void setUlr(Float ulr) {
                this.ulr = ulr;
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

            public String getS() {
                return s;
            }

            public void setS(String s) {
                this.s = s;
            }

            public Float getCr() {
                return cr;
            }

            public void setCr(Float cr) {
                this.cr = cr;
            }

            public String getMtc() {
                return mtc;
            }

            public void setMtc(String mtc) {
                this.mtc = mtc;
            }
        }
    }
}
