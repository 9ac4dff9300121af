package com.garvifen.mobile.mall.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * One row of the points orders: goods, price, quantity, status and the button that opens the order or the goods again. Set before the row is bound.
 */
public class IntegralOrderItenViewModel extends ViewModel {

    private String title;
    private String imgUrl;
    private String num;
    private String price;
    private String payPrice;
    private String status;
    private int statusTextColor;
    private String btnText;
    private String target;
    private boolean isToDetail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusTextColor() {
        return statusTextColor;
    }

    public void setStatusTextColor(int statusTextColor) {
        this.statusTextColor = statusTextColor;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public boolean isToDetail() {
        return isToDetail;
    }

    public void setIsToDetail(boolean isToDetail) {
        this.isToDetail = isToDetail;
    }
}
