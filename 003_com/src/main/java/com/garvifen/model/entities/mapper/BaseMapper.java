/*
 * Converts data-layer values of type D into domain values of type T. Subclasses supply the
 * per-item transform, and this class reuses it to rewrap a BodyResponse2 holding one item or a
 * BodyResponse holding a list. Error, msg and success are copied across unchanged, and each rewrap
 * logs its elapsed time at debug level.
 */
package com.garvifen.model.entities.mapper;

import com.garvifen.common.util.Logger2;
import com.garvifen.domain.model.BodyResponse;
import com.garvifen.domain.model.BodyResponse2;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础映射
 */
public abstract class BaseMapper<T, D> {

    /**
     * Per-item conversion that each subclass provides; it is called once per element by
     * transformList and once per response by the BodyResponse2 overload, so the subclass decides
     * how a null item is treated.
     */
    public abstract T transform(D data);

    /**
     * A null source list gives null, not an empty list; otherwise the result keeps the source
     * order and size, with one transform call per element.
     */
    private List<T> transformList(List<D> data) {
        if (data == null)
            return null;
        else {
            List<T> t = new ArrayList<>();
            for (D d: data) {
                t.add(transform(d));
            }
            return t;
        }
    }

    /**
     * data itself must be non-null; its single payload goes straight to the item transform, so a
     * null payload reaches the subclass unchanged.
     */
    public BodyResponse2<T> transform(BodyResponse2<D> data) {
        long dele = System.currentTimeMillis();
        BodyResponse2<T> t = new BodyResponse2<>();
        t.setData(transform(data.getData()));
        t.setError(data.getError());
        t.setMsg(data.getMsg());
        t.setSuccess(data.isSuccess());
        Logger2.debug(getClass() + ",time=" + (System.currentTimeMillis() - dele) + "ms");
        return t;
    }

    /**
     * The list payload goes through transformList, so a null list stays null in the result.
     */
    public BodyResponse<T> transform(BodyResponse<D> data) {
        long dele = System.currentTimeMillis();
        BodyResponse<T> t = new BodyResponse<>();
        t.setData(transformList(data.getData()));
        t.setError(data.getError());
        t.setMsg(data.getMsg());
        t.setSuccess(data.isSuccess());
        Logger2.debug(getClass() + ",time=" + (System.currentTimeMillis() - dele) + "ms");
        return t;
    }
}
