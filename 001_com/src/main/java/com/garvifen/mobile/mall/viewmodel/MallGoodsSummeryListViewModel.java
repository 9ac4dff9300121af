package com.garvifen.mobile.mall.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the gift shop's goods and how many there are.
 */
public class MallGoodsSummeryListViewModel extends ViewModel {

    private int totalSize;
    private List<MallGoodsSummeryViewModel> results = new ArrayList<>();

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<MallGoodsSummeryViewModel> getResults() {
        return results;
    }

    public void setResults(List<MallGoodsSummeryViewModel> results) {
        this.results = results;
    }
}
