package com.garvifen.mobile.mall.model;

/**
 * The signed-in user's points shown on the mall home.
 */
public class MallUserInfo {

    private MallUserPoints data;

    public MallUserPoints getData() {
        return data;
    }

    public static class MallUserPoints {
        private double availablePoints;

        public double getAvailablePoints() {
            return availablePoints;
        }
    }
}
