package com.garvifen.model.realm;

import io.realm.RealmObject;
import io.realm.f_2;

/**
 * Names are fixed by the overridden interface. c() reads price, but c(float) writes high. A bare
 * int argument to a or b resolves to the long overload, setting timestamp or volume.
 */
public class StockQuote extends RealmObject implements f_2 {

    public String code;
    public String name;
    public float  price;
    public long   timestamp;
    public long   volume;
    public float  changeRate;
    public float  high;
    public float  low ;

    @Override
    public String a() {
        return code;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public float c() {
        return price;
    }

    @Override
    public long a_() {
        return timestamp;
    }

    @Override
    public long e() {
        return volume;
    }

    @Override
    public float f() {
        return changeRate;
    }

    @Override
    public float g() {
        return high;
    }

    @Override
    public float h() {
        return low;
    }

    @Override
    public void a(String code) {
        this.code = code;
    }

    @Override
    public void b(String name) {
        this.name = name;
    }

    @Override
    public void a(float price) {
        this.price = price;
    }

    @Override
    public void a(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void b(long volume) {
        this.volume = volume;
    }

    @Override
    public void b(float changeRate) {
        this.changeRate = changeRate;
    }

    @Override
    public void c(float high) {
        this.high = high;
    }

    @Override
    public void d(float low) {
        this.low = low;
    }
}
