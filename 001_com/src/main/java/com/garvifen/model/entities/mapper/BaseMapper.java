/*
 * Converts data-layer values of type D into domain values of type T. Subclasses supply the
 * single-item transform, and the two wrapper overloads reuse it to rebuild a BodyResponse (list
 * payload) or BodyResponse2 (single payload). Both overloads copy error, message and success flag
 * unchanged and log how long the conversion took.
 */
package com.garvifen.model.entities.mapper;

import com.garvifen.common.util.Logger;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.BodyResponse2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapper<T,D> {

    /**
     * Runs once per list element and once per single payload, and may receive null, so each
     * subclass decides what null maps to.
     */
    public abstract T transform(D data);

    public BodyResponse<T> transform(BodyResponse<D> r){
        long time=System.currentTimeMillis();
        BodyResponse<T> response=new BodyResponse<T>();
        response.setData(transformList(r.getData()));
        response.setError(r.getError());
        response.setMsg(r.getMsg());
        response.setSuccess(r.isSuccess());
        Logger.log(getClass() + ",time=" + (System.currentTimeMillis() - time) + "ms");
        return response;
    }
    public BodyResponse2<T> transform(BodyResponse2<D> r){
        long time=System.currentTimeMillis();
        BodyResponse2<T> response=new BodyResponse2<T>();
        response.setData(transform(r.getData()));
        response.setError(r.getError());
        response.setMsg(r.getMsg());
        response.setSuccess(r.isSuccess());
        Logger.log(getClass() + ",time=" + (System.currentTimeMillis() - time) + "ms");
        return response;
    }

    /**
     * A null list stays null and an empty list yields a new empty list; element order is
     * preserved.
     */
    private List<T> transformList(List<D> data){
        List<T> list;
        if (data==null){
            list=null;
        }else {
            list = new ArrayList<>();
            for(D item:data){
                list.add(transform(item));
            }
        }

        return list;
    }
}
