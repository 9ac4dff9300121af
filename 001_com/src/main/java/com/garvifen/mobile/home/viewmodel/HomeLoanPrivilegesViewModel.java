/*
 * Bindable holder for one privilege's four text fields. Each setter stores its value and notifies
 * data binding with a fixed property id, and copy pulls all four fields from another instance.
 */
package com.garvifen.mobile.home.viewmodel;

import android.databinding.Bindable;

import com.garvifen.base.viewmodel.ViewModel;

public class HomeLoanPrivilegesViewModel extends ViewModel {

    private String des;
    private String name;
    private String type;
    private String value;

    /**
     * A null source leaves every field unchanged; otherwise all four setters run and each fires a
     * notification, even when the value is the same.
     */
    public HomeLoanPrivilegesViewModel copy(HomeLoanPrivilegesViewModel vm) {
        if (vm != null) {
            setDes(vm.getDes());
            setName(vm.getName());
            setType(vm.getType());
            setValue(vm.getValue());
        }
        return this;
    }

    @Bindable
    public String getDes() {
        return convert(des);
    }

    @Bindable
    public String getName() {
        return convert(name);
    }

    @Bindable
    public String getValue() {
        return convert(value);
    }

    /**
     * Unlike the other getters, type is returned as stored, without going through convert.
     */
    @Bindable
    public String getType() {
        return type;
    }

    public void setDes(String des) {
        this.des = des;
        notifyPropertyChanged(10);
    }

    public void setValue(String value) {
        this.value = value;
        notifyPropertyChanged(93);
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(91);
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(48);
    }

}
