/*
 * Holds the bindable content of a two-column block: a left title, a styled left content and left
 * description, a right title, content and description, an open URL, and a flag choosing between
 * two templates. Setters store values and notify bindings by fixed id. copy refreshes the seven
 * content fields from another instance but leaves showFirstTemplate as it is. isShowTitle computes
 * its result from the two titles.
 */
package com.garvifen.mobile.home.viewmodel;

import android.databinding.Bindable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.garvifen.base.viewmodel.ViewModel;

public class VMhomeInsuranceCurrent extends ViewModel {

    private static final String TAG = "VMhomeInsuranceCurrent";

    private SpannableString leftContent;
    private String leftDes;
    private String leftTitle;

    private String rightTitle;
    private String rightContent;
    private String rightDes;

    private String openUrl;

    /**
     * Defaults to true and changes only through its setter; copy never carries it over, so a
     * merged block keeps its own template choice.
     */
    private boolean showFirstTemplate = true; // true:first ，false:second

    /**
     * A null instance leaves every field unchanged and still returns this; RowViewModel.copy
     * passes a possibly null current block here.
     */
    public VMhomeInsuranceCurrent copy(VMhomeInsuranceCurrent instance) {
        if (instance != null) {
            this.setLeftTitle(instance.getLeftTitle());
            this.setLeftContent(instance.getLeftContent());
            this.setLeftDes(instance.getLeftDes());
            this.setRightTitle(instance.getRightTitle());
            this.setRightContent(instance.getRightContent());
            this.setRightDes(instance.getRightDes());
            this.setOpenUrl(instance.getOpenUrl());
        }

        return this;
    }

    @Bindable
    public boolean isShowFirstTemplate() {
        return showFirstTemplate;
    }

    public void setShowFirstTemplate(boolean showFirstTemplate) {
        this.showFirstTemplate = showFirstTemplate;
        notifyPropertyChanged(78);
    }

    @Bindable
    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
        notifyPropertyChanged(28);
    }

    @Bindable
    public SpannableString getLeftContent() {
        return leftContent;
    }

    public void setLeftContent(SpannableString leftContent) {
        this.leftContent = leftContent;
        notifyPropertyChanged(26);
    }

    @Bindable
    public String getLeftDes() {
        return leftDes;
    }

    public void setLeftDes(String leftDes) {
        this.leftDes = leftDes;
        notifyPropertyChanged(27);
    }

    @Bindable
    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
        notifyPropertyChanged(69);
    }

    @Bindable
    public String getRightContent() {
        return rightContent;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
        notifyPropertyChanged(67);
    }

    @Bindable
    public String getRightDes() {
        return rightDes;
    }

    public void setRightDes(String rightDes) {
        this.rightDes = rightDes;
        notifyPropertyChanged(68);
    }

    @Bindable
    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
        notifyPropertyChanged(52);
    }

    public boolean isShowTitle() {
        return TextUtils.isEmpty(leftTitle) || TextUtils.isEmpty(rightTitle);
    }
}
