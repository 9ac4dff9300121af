/*
 * Synchronous store for OptionalBean entries. Unlike the Observable-based services here, it
 * returns plain lists, with separate calls for the local list, deleting, restoring, saving and
 * clearing.
 */
package com.garvifen.domain.market;

import com.garvifen.domain.model.OptionalBean;

import java.util.List;

public interface OptionalStore {

    List<OptionalBean> getOptionals();

    void deleteOptional(String s);

    List<OptionalBean> getSelectedOptionals();

    void deleteLocalOptional(String s);

    List<OptionalBean> getLocalOptionals();

    void restoreLocalOptional(String s);

    void saveOptional(String s, String messageNotReadCount, String newsList, int count, boolean b);

    void clear();

    void saveOptionals(List<OptionalBean> data, boolean markModified);
}
