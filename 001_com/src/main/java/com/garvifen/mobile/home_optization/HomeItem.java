/*
 * A mutable data holder for a home-screen item, made only of private fields with getter and setter
 * pairs. It has no logic, validation or defaults beyond Java's own: null for each String, 0 for
 * each int and false for each boolean. Setters store exactly what they are given, and getters
 * return it unchanged.
 */
package com.garvifen.mobile.home_optization;

/**
 * No equals, hashCode or toString are defined, so two instances with the same field values still
 * compare as different objects.
 */
public class HomeItem {

    /**
     * name, title and label are three independent String fields; setting one never updates the
     * others.
     */
    private String name;
    private boolean checked;
    private boolean visible;
    private boolean pinned;

    /**
     * id and sortOrder are plain ints that start at 0; nothing here keeps them unique or in order.
     */
    private int id;
    private int sortOrder;

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * type, kind, templateId, location and style are separate int fields with no shared range
     * check; each holds whatever its setter last received.
     */
    private int type;
    private String url;
    private String title;
    /**
     * index and position are also independent; changing one does not move the other.
     */
    private int index;
    private boolean more;
    private boolean special;
    private boolean experience;
    private int kind;
    private int position;
    /**
     * openUrl sits alongside url and appUrl as a third String; all three stay null until set.
     */
    private String openUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public boolean isExperience() {
        return experience;
    }

    public void setExperience(boolean experience) {
        this.experience = experience;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    private int templateId;
    private int location;
    private int style;
    private String appUrl;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
