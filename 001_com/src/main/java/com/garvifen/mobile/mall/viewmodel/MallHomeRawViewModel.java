package com.garvifen.mobile.mall.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.mall.common.MallRowStyle;
import java.util.List;

/**
 * One row of the mall home: its name, order, style (which layout shows it) and items.
 */
public class MallHomeRawViewModel extends ViewModel {

    private int id;
    private String name;
    private int order;
    private int type;
    private MallRowStyle style;
    private List<MallHomeRawItemViewModel> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MallRowStyle getStyle() {
        return style;
    }

    public void setStyle(MallRowStyle style) {
        this.style = style;
    }

    public List<MallHomeRawItemViewModel> getItems() {
        return items;
    }

    public void setItems(List<MallHomeRawItemViewModel> items) {
        this.items = items;
    }
}
