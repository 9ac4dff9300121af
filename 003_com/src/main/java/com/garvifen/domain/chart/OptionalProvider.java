/*
 * Adapts the OptionalStore to the OptionalApi interface by sending each call to one store method,
 * sometimes under another name. Unlike the other providers here, every method is synchronous:
 * results are returned as lists or void, with no Observable, so the store runs on the caller's
 * thread.
 */
package com.garvifen.domain.chart;

import com.garvifen.domain.api.BaseRepository;
import com.garvifen.domain.api.market.OptionalApi;
import com.garvifen.domain.market.OptionalStore;
import com.garvifen.domain.model.OptionalBean;

import java.util.List;

public class OptionalProvider extends BaseRepository implements OptionalApi{

    /**
     * Package-private so the members injector can set it; every method reads it, so it must be
     * injected before any call.
     */
    OptionalStore service;

    @Override
    public List<OptionalBean> getOptionals() {
        return service.getOptionals();
    }

    @Override
    public void deleteOptional(String s) {
        service.deleteOptional(s);
    }

    @Override
    public void addOptionalDetail(String code, String name, String type, int subType, boolean enable) {
        // Any exception from saveOptional is passed on, so the caller can tell whether
        // the save happened.
        try {
            service.saveOptional(code, name, type, subType, enable);
        } catch (Exception e) {
            // Catching Exception wraps unchecked exceptions too, so the original one is found at
            // getCause() of the thrown RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void saveOptionals(List<OptionalBean> list, boolean toSync) {
        service.saveOptionals(list, toSync);
    }

    @Override
    public List<OptionalBean> getCachedOptionals() {
        // Maps to the store's getSelectedOptionals, not to getOptionals.
        return service.getSelectedOptionals();
    }

    @Override
    public void deleteLocalOptional(String code) {
        // The same applies here: a failing deleteLocalOptional is reported to the caller.
        try{
            service.deleteLocalOptional(code);
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }
    @Override
    public List<OptionalBean> getPendingOptionals() {
        // Pending optionals come from the store's getLocalOptionals.
        return service.getLocalOptionals();
    }

    @Override
    public void restoreLocalOptional(String s){
         service.restoreLocalOptional(s);
    }

    @Override
    public void clearOptionals(){
        service.clear();
    }
}
