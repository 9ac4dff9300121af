/*
 * Bindable model for one item in a home row, such as a banner slide or an entry with a red dot.
 * Title, image, openurl, style, redotVisible and homeBannerPosition have bindable getters and
 * notifying setters. Subtitle, words, imgSrc, url and id are plain fields whose setters send no
 * notification. copy transfers all eleven fields, and toString prints only the first four.
 */
package com.garvifen.mobile.home.viewmodel;

import android.databinding.Bindable;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.home.model2.RedDotType;

public class RowItemViewModel extends ViewModel {

    private String title;
    private String image;
    private String openurl;
    private RedDotType style;
    /**
     * Kept as an int and passed through unchanged.
     */
    private int redotVisible;
    private int homeBannerPosition; // 记录轮播图对应的信息对应的位置
    private String subtitle;
    private String words;
    private String imgSrc;
    private String url;
    private String id;

    /**
     * vm must be non-null. Only the first six setters notify, so a bound view refreshes from those
     * fields, while the last five update silently.
     */
    public RowItemViewModel copy(RowItemViewModel vm) {

        setTitle(vm.getTitle());
        setImage(vm.getImage());
        setOpenurl(vm.getOpenurl());
        setStyle(vm.getStyle());
        setRedotVisible(vm.getRedotVisible());
        setHomeBannerPosition(vm.getHomeBannerPosition());

        setSubtitle(vm.getSubtitle());
        setWords(vm.getWords());
        setImgSrc(vm.getImgSrc());
        setUrl(vm.getUrl());
        setId(vm.getId());
        return this;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(87);
    }

    /**
     * Image and openurl pass through convert, while title and style are returned as stored.
     */
    @Bindable
    public String getImage() {
        return convert(image);
    }

    public void setImage(String image) {
        this.image = image;
        notifyPropertyChanged(18);
    }

    @Bindable
    public String getOpenurl() {
        return convert(openurl);
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
        notifyPropertyChanged(54);
    }

    @Bindable
    public RedDotType getStyle() {
        return style;
    }

    public void setStyle(RedDotType style) {
        this.style = style;
        notifyPropertyChanged(86);
    }

    @Bindable
    public int getRedotVisible() {
        return redotVisible;
    }

    public void setRedotVisible(int redotVisible) {
        this.redotVisible = redotVisible;
        notifyPropertyChanged(66);
    }

    @Bindable
    public int getHomeBannerPosition() {
        return homeBannerPosition;
    }

    public void setHomeBannerPosition(int homeBannerPosition) {
        this.homeBannerPosition = homeBannerPosition;
        notifyPropertyChanged(16);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Prints the raw fields rather than the convert output, so image and openurl can differ from
     * what their getters return.
     */
    @Override
    public String toString() {
        return "RowItemViewModel{" +
                "title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", openurl='" + openurl + '\'' +
                ", style='" + style + '\'' +
                '}';
    }
}
