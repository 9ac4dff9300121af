/*
 * Shows a single-choice list built from a string-array resource and reports the choice by
 * broadcast instead of an activity result. The launch extras give the array, the title, the
 * preselected position and a request id. The request id picks the broadcast action and is sent
 * back as eventType. Picking a row or confirming marks one item, sends content and index, and
 * finishes.
 */
package com.garvifen.phoenix.views.activities.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.SelectItemBean;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.adapters.SelectItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListSelectActivity extends BaseActivity {

    /**
     * Resource id of the string array whose entries become the rows.
     */
    int typeId;

    int step;


    String title;

    /**
     * The row checked at start. A value outside the list checks nothing.
     */
    int selectIndex;

    /**
     * Echoed back as eventType. 1, 2 or 3 picks the income action, and any other value picks the
     * work action.
     */
    int requestId;

    PtrRecyclerView list;

    private SelectItemAdapter adapter;

    private List<SelectItemBean> items;

    @Override
    protected void onAfterAppBar() {
        setToolbarLeftListener(ListSelectClickListener.create(this));
        setAppBarTitle(title);
        checkSelectedIndex();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewReady() {

        adapter = new SelectItemAdapter(this);
        items = loadItems();
        adapter.setItems(items);
        adapter.setItemClickListener(ListSelectItemListener.create(this));
        list.setAdapter(adapter);
        // The list is disabled as a whole, for example to turn off pull-to-refresh, while row
        // clicks still go through the adapter listener.
        list.setEnabled(false);
    }

    /**
     * Clears all checks before marking the chosen row, so at most one row is checked. Picking a
     * row finishes the screen at once, with no separate confirm step.
     */
    final void selectItem(int index) {

        clearChecks();
        items.get(index).setCheck(true);
        adapter.notifyDataSetChanged();

        sendResultAndFinish();
    }

    public void onHelpClick() {
        new AppRouter().openStockHelper(this);
    }

    private void checkSelectedIndex() {

        // Only a match for selectIndex is checked. Negative or too-large values leave every row
        // unchecked.
        for (int i = 0; i < items.size(); i++) {
            if (i == selectIndex) {
                items.get(i).setCheck(true);
                break;
            }
        }
        adapter.setItems(items);
    }

    void onConfirmClick(View view) {
        sendResultAndFinish();
    }

    /**
     * The result goes out as a broadcast, so the receiver must be registered for the chosen action
     * to see it.
     */
    private void sendResultAndFinish() {
        SelectItemBean selectItem = getCheckedItem();

        Intent intent = new Intent();
        if (requestId == 1 || requestId == 2 || requestId == 3) {
            intent.setAction("income_select_action");
        } else {
            intent.setAction("work_select_action");
        }

        intent.putExtra("eventType", requestId);
        // If no row is checked, this sends empty content and index 0, which the receiver cannot
        // tell apart from the first row by index alone.
        intent.putExtra("content", selectItem != null ? selectItem.getContent() : "");
        intent.putExtra("index", selectItem != null ? selectItem.getIndex() : 0);
        sendBroadcast(intent);

        finish();
    }


    private void clearChecks() {
        for (SelectItemBean item : items) {
            item.setCheck(false);
        }
    }

    /**
     * Returns the first checked row and writes its list position into it. For example, a check on
     * the third row sets index 2.
     */
    private SelectItemBean getCheckedItem() {
        int index = 0;
        for (SelectItemBean select : items) {
            if (select.isCheck()) {
                select.setIndex(index);
                return select;
            }
            ++index;
        }
        return null;
    }


    /**
     * One unchecked bean per array entry, in resource order.
     */
    private List<SelectItemBean> loadItems() {

        List<SelectItemBean> items = new ArrayList<SelectItemBean>();
        for (String i : getResources().getStringArray(typeId)) {
            SelectItemBean selectItemBean = new SelectItemBean();
            selectItemBean.setCheck(false);
            selectItemBean.setContent(i);
            items.add(selectItemBean);
        }
        return items;
    }
}
