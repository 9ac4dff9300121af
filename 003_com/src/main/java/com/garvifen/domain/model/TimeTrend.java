/*
 * Holds one point of a price series: time, price, avgPrice and volume come from the constructor.
 * preClose stays 0 until setPreClose is called.
 */
package com.garvifen.domain.model;

public class TimeTrend {

    private float avgPrice;
    private float preClose;
    private float price;
    private long time;
    private long volume;

    /**
     * There is no no-argument constructor, so all four values must be given. The argument order
     * puts time first and volume last, which differs from the field order.
     */
    public TimeTrend(long time, float price, float avgPrice, long volume) {
        this.time = time;
        this.price = price;
        this.avgPrice = avgPrice;
        this.volume = volume;
    }

    public float getAvgPrice() {
        return avgPrice;
    }

    public float getPreClose() {
        return preClose;
    }

    public float getPrice() {
        return price;
    }

    public long getTime() {
        return time;
    }

    public long getVolume() {
        return volume;
    }

    public void setAvgPrice(float avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setVolume(long volume) {
        this.volume = volume;
    }
}
