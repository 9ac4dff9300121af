/*
 * Wraps a list of Channel entries with a success flag and error text. The caller can sort the list
 * in place by each channel's sort key, in either direction, and can ask whether any entry is
 * enabled. Value equality and hashing cover all three fields.
 */
package com.garvifen.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ChannelListResult implements Serializable {

    private static final long serialVersionUID = -3651841354346242252L;
    private String error;
    private boolean success;
    /**
     * Starts as an empty LinkedList, but setData can replace it with null, so every method below
     * checks for null first.
     */
    private List<Channel> data = new LinkedList<>();

    /**
     * Returns true at the first enabled channel it finds. Null data, empty data, or data where
     * every channel is disabled all give false.
     */
    public boolean hasVisibleChannel() {
        if (data != null && !data.isEmpty()) {
            for (Channel channel : data) {
                if (channel.isEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the whole backing list, disabled channels included, so filtering on isEnabled is
     * left to the caller.
     */
    public List<Channel> getVisibleChannels() {
        return data;
    }

    /**
     * Sorts the list in place, smallest sort value first; sort keys 3,1,2 end up as 1,2,3.
     * Collections.sort is stable, so channels with equal keys keep their previous relative order.
     */
    public void sortAsc() {
        if (data != null) {
            Collections.sort(data, new Comparator<Channel>() {
                @Override
                public int compare(Channel left, Channel right) {
                    if (left.sort > right.sort)
                        return 1;
                    if (left.sort < right.sort)
                        return -1;
                    return 0;
                }
            });
        }
    }

    /**
     * Mirror of sortAsc with the comparison reversed: keys 3,1,2 become 3,2,1, and equal keys
     * again keep their previous order.
     */
    public void sortDesc() {
        if (data != null) {
            Collections.sort(data, new Comparator<Channel>() {
                @Override
                public int compare(Channel left, Channel right) {
                    if (left.sort > right.sort)
                        return -1;
                    if (left.sort < right.sort)
                        return 1;
                    return 0;
                }
            });
        }
    }

    public List<Channel> getData() {
        return data;
    }

    public void setData(List<Channel> data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof ChannelListResult) {
            ChannelListResult other = (ChannelListResult) object;
            // Compares success, data and error null-safely, so two results with null data and null
            // error are equal when their flags match.
            return success == other.success && (data != null ? data.equals(other.data) : other.data == null)
                    && (error != null ? error.equals(other.error) : other.error == null);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal results always hash alike.
        int result = data != null ? data.hashCode() : 0;
        result = 31 * result + (success ? 1 : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        return result;
    }
}
