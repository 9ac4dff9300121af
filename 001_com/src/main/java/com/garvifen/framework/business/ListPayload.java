/*
 * Data holder for a titled list: a title, a subtitle and the items.
 */
package com.garvifen.framework.business;

import java.util.List;

public class ListPayload<T> {

    public String title;
    public String subtitle;
    public List<T> items;
}
