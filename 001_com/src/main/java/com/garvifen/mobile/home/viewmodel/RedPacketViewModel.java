/*
 * Bindable holder for a red packet entry: an action type, four picture fields, an open url, a
 * picture-two action, a name and an update time. Instances are built from a RedpacketDataModel by
 * fromDataModel or refreshed from another view model by copy. Each setter stores its value and
 * fires notifyPropertyChanged with a fixed id. Every getter returns its field as stored, with no
 * convert step.
 */
package com.garvifen.mobile.home.viewmodel;

import android.databinding.Bindable;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.home.model.RedpacketDataModel;

public class RedPacketViewModel extends ViewModel {

    private static final String TAG = "RedPacketViewModel";

    private String caseType;
    private String pic1;
    private String pic2;
    private String pic3;
    private String pic4;
    private String openurl;
    private String pic2Action;
    private String name;
    /**
     * Kept as a raw long and passed through unchanged by both copy and fromDataModel.
     */
    private long updatedAt; // 更新时间

    /**
     * iModel must be non-null because its first line dereferences it. All nine setters run, so one
     * copy fires nine change notifications, one per field, whether or not the value changed.
     */
    public RedPacketViewModel copy(RedPacketViewModel iModel) {
        setCaseType(iModel.getCaseType());
        setPic1(iModel.getPic1());
        setPic2(iModel.getPic2());
        setPic3(iModel.getPic3());
        setPic4(iModel.getPic4());
        setOpenurl(iModel.getOpenurl());
        setPic2Action(iModel.getPic2Action());
        setName(iModel.getName());
        setUpdatedAt(iModel.getUpdatedAt());
        return this;
    }

    @Bindable
    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
        notifyPropertyChanged(4);
    }

    @Bindable
    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
        notifyPropertyChanged(57);
    }

    @Bindable
    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
        notifyPropertyChanged(58);
    }

    @Bindable
    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
        notifyPropertyChanged(60);
    }

    @Bindable
    public String getPic4() {
        return pic4;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
        notifyPropertyChanged(61);
    }

    /**
     * Returned raw here, while the home loan and row item models send openurl through convert.
     */
    @Bindable
    public String getOpenurl() {
        return openurl;
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
        notifyPropertyChanged(54);
    }

    @Bindable
    public String getPic2Action() {
        return pic2Action;
    }

    public void setPic2Action(String pic2Action) {
        this.pic2Action = pic2Action;
        notifyPropertyChanged(59);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(48);
    }

    @Bindable
    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
        notifyPropertyChanged(92);
    }

    /**
     * Builds a fresh instance, so the notifications fired by these setters occur before any view
     * can observe it. dataModel must be non-null. Field order does not matter, since each setter
     * touches only its own field.
     */
    public static RedPacketViewModel fromDataModel(RedpacketDataModel dataModel) {

        RedPacketViewModel viewModel = new RedPacketViewModel();

        viewModel.setName(dataModel.getName());
        viewModel.setOpenurl(dataModel.getOpenurl());
        viewModel.setPic1(dataModel.getPic1());
        viewModel.setPic2(dataModel.getPic2());
        viewModel.setPic3(dataModel.getPic3());
        viewModel.setPic4(dataModel.getPic4());
        viewModel.setCaseType(dataModel.getCaseType());
        viewModel.setPic2Action(dataModel.getPic2Action());
        viewModel.setUpdatedAt(dataModel.getUpdatedAt());

        return viewModel;
    }
}
