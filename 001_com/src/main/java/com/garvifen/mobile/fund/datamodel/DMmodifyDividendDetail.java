/*
 * Carries the details of a dividend-method change: progress steps, the fund's name and code, and a
 * list of trading info rows. toString prints every field for logging.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMmodifyDividendDetail extends DataModel {

    /**
     * Shares the DMtradingDetailProgress element type with the progress lists in
     * DMtradingDetailData.
     */
    private List<DMtradingDetailProgress> progress;//分红方式修改进度

    private String name;

    private String code;

    private List<DMtradingDetailTradingInfo> infos;

    public List<DMtradingDetailProgress> getProgress() {
        return progress;
    }

    public void setProgress(List<DMtradingDetailProgress> progress) {
        this.progress = progress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DMtradingDetailTradingInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<DMtradingDetailTradingInfo> infos) {
        this.infos = infos;
    }

    /**
     * Each list is printed through its own toString, and the name and code are wrapped in single
     * quotes. A field that is null prints as null and does not throw.
     */
    @Override
    public String toString() {
        return "DMmodifyDividendDetail{" +
                "progress=" + progress +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", infos=" + infos +
                '}';
    }
}
