/*
 * Supplies the row labels for a wheel picker from a list of any type. getItemText chooses a label
 * according to the item's runtime type, and getItemsCount reports the list size. setItems swaps in
 * a new list, which both methods then read.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.adapter;

import android.content.Context;

import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressCity;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressDistrict;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressProvince;
import com.garvifen.mobile.inscurrent.datamodel.DMinsCurrentDetailInfo;

import java.util.List;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    /**
     * Must not be null, because getItemsCount and getItemText call size() on it directly.
     */
    private List<T> items;

    public ArrayWheelAdapter(Context context, List<T> items) {

        super(context);
        this.items = items;
    }


    @Override
    public CharSequence getItemText(int index) {

        CharSequence result = null;

        // An index outside 0..size-1 returns null instead of throwing.
        if (index >= 0 && index < items.size()) {

            T item = items.get(index);
            // Any CharSequence, including a String, is returned as it is. The address and detail
            // model types use their name or value getter, and every other type falls back to
            // toString.
            if (item instanceof CharSequence) {
                result = (CharSequence) item;
            } else if(item instanceof DMInsuranceAddressProvince){
                result = ((DMInsuranceAddressProvince) item).getName();
            } else if(item instanceof DMInsuranceAddressCity){
                result = ((DMInsuranceAddressCity) item).getName();
            } else if(item instanceof DMInsuranceAddressDistrict){
                result = ((DMInsuranceAddressDistrict) item).getName();
            } else if(item instanceof String){
                result = String.valueOf(item);
            } else if(item instanceof DMinsCurrentDetailInfo){
                result = ((DMinsCurrentDetailInfo) item).getValue();
            } else{
                result = item.toString();
            }

        }
        return result;
    }

    /**
     * Replaces the list reference without copying it, so later changes to the caller's list show
     * up in the wheel.
     */
    public void setItems(List<T> list){
        this.items = list;
    }

    public List<T> getItems(){
        return items;
    }

    @Override
    public int getItemsCount() {

        return items.size();
    }
}
