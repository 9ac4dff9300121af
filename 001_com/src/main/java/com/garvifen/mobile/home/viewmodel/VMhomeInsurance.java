/*
 * Holds the bindable text of one insurance entry: an id, a name, a styled first-row left title and
 * plain strings for the other left and right rows. Setters store values and fire
 * notifyPropertyChanged with fixed ids. copy pulls every field from another entry through those
 * setters. Equality and hashing depend only on insId, so two entries with different text but the
 * same id compare equal.
 */
package com.garvifen.mobile.home.viewmodel;

import android.databinding.Bindable;
import android.text.SpannableString;

import com.garvifen.base.viewmodel.ViewModel;

public class VMhomeInsurance extends ViewModel {

    private String insId;
    private String insName;
    private SpannableString lrow1Title1;
    private String lrow2Title1;
    private String rrow1Title1;
    private String rrow1Title2;
    private String rrow2Title1;
    private String rrow2Title2;

    /**
     * Overwrites all eight fields from instance and returns this; a null instance changes nothing.
     * The SpannableString is stored as the same object, so both entries then share it.
     */
    public VMhomeInsurance copy(VMhomeInsurance instance) {
        if (instance != null) {
            this.setInsId(instance.getInsId());
            this.setInsName(instance.getInsName());
            this.setLrow1Title1(instance.getLrow1Title1());
            this.setLrow2Title1(instance.getLrow2Title1());
            this.setRrow1Title1(instance.getRrow1Title1());
            this.setRrow1Title2(instance.getRrow1Title2());
            this.setRrow2Title1(instance.getRrow2Title1());
            this.setRrow2Title2(instance.getRrow2Title2());
        }

        return this;
    }

    @Bindable
    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
        notifyPropertyChanged(19);
    }

    @Bindable
    public String getInsName() {
        return insName;
    }

    public void setInsName(String insName) {
        this.insName = insName;
        notifyPropertyChanged(20);
    }

    @Bindable
    public SpannableString getLrow1Title1() {
        return lrow1Title1;
    }

    public void setLrow1Title1(SpannableString lrow1Title1) {
        this.lrow1Title1 = lrow1Title1;
        notifyPropertyChanged(36);
    }

    @Bindable
    public String getLrow2Title1() {
        return lrow2Title1;
    }

    public void setLrow2Title1(String lrow2Title1) {
        this.lrow2Title1 = lrow2Title1;
        notifyPropertyChanged(37);
    }

    @Bindable
    public String getRrow1Title1() {
        return rrow1Title1;
    }

    public void setRrow1Title1(String rrow1Title1) {
        this.rrow1Title1 = rrow1Title1;
        notifyPropertyChanged(74);
    }

    @Bindable
    public String getRrow1Title2() {
        return rrow1Title2;
    }

    public void setRrow1Title2(String rrow1Title2) {
        this.rrow1Title2 = rrow1Title2;
        notifyPropertyChanged(75);
    }

    @Bindable
    public String getRrow2Title1() {
        return rrow2Title1;
    }

    public void setRrow2Title1(String rrow2Title1) {
        this.rrow2Title1 = rrow2Title1;
        notifyPropertyChanged(76);
    }

    @Bindable
    public String getRrow2Title2() {
        return rrow2Title2;
    }

    public void setRrow2Title2(String rrow2Title2) {
        this.rrow2Title2 = rrow2Title2;
        notifyPropertyChanged(77);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VMhomeInsurance)) {
            return false;
        }

        VMhomeInsurance that = (VMhomeInsurance) o;

        // Compares insId alone and treats two null ids as equal, which matches hashCode mapping a
        // null id to 0.
        return !(insId != null ? !insId.equals(that.insId) : that.insId != null);
    }

    @Override
    public int hashCode() {
        return insId != null ? insId.hashCode() : 0;
    }
}
