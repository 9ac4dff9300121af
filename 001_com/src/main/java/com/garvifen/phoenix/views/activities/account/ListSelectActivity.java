/*
 * Single-choice picker whose options come from a string-array resource passed as an extra.
 * onViewsReady builds the items and the adapter. onPostCreated sets the title and pre-checks
 * selectedIndex, so it relies on items already being loaded. Choosing an item, or pressing toolbar
 * back, broadcasts the checked item's text and position and then finishes.
 */
package com.garvifen.phoenix.views.activities.account;

import android.content.Intent;
import android.os.Bundle;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.domain.model.SelectItemBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.adapters.ListSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.stock_activity_list_select)
@OptionsMenu(R.menu.stock_menu_help)
public class ListSelectActivity extends BaseActivity {

    @ViewById
    PtrRecyclerView recyclerView;

    @Extra
    String title;

    @Extra
    int itemsArrayRes;

    @Extra
    int selectCount;

    @Extra
    int selectedIndex;

    @Extra
    int eventType;

    private ListSelectAdapter adapter;

    private List<SelectItemBean> items;

    @OptionsItem(R.id.menu_help)
    public void onHelpClick() {
        Navigator navigator = new Navigator();
        navigator.openHelp(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewsReady() {
        // Items must exist before onPostCreated runs, because checkSelectedItem iterates over
        // them.
        adapter = new ListSelectAdapter(this);
        items = loadItems();
        adapter.setItems(items);
        adapter.setOnItemClickListener((view, position) -> onItemSelected(position));
        recyclerView.setAdapter(adapter);
        recyclerView.setEnabled(false);
    }

    private void onItemSelected(int position) {
        // Checks are cleared first so that exactly one item is checked when the result is read.
        clearChecks();
        items.get(position).setCheck(true);
        adapter.notifyDataSetChanged();
        // The result is sent straight away, so one tap both selects the item and closes the
        // screen.
        finishWithResult();
    }

    @Override
    protected void onPostCreated() {
        // Toolbar back also broadcasts, sending the pre-checked item, or empty content when
        // nothing is checked.
        setToolbarLeftListener(v -> {
            finishWithResult();
        });
        setAppBarTitle(title);
        checkSelectedItem();
    }

    private void checkSelectedItem() {
        // Only the item whose position equals selectedIndex is checked. An out-of-range or
        // negative value leaves every item unchecked.
        for (int element = 0; element < items.size(); element++) {
            if (element == selectedIndex) {
                items.get(element).setCheck(true);
                break;
            }
        }
        adapter.setItems(items);
    }

    private void finishWithResult() {
        SelectItemBean selectItemBean = findCheckedItem();
        Intent lastIntent = new Intent();
        // eventType values 1, 2 and 3 are sent with the income action, and every other value,
        // including 0, with the work action. Receivers filter on the action string.
        if (eventType == 1 || eventType == 2 || eventType == 3) {
            lastIntent.setAction("income_select_action");
        } else {
            lastIntent.setAction("work_select_action");
        }
        lastIntent.putExtra("eventType", eventType);
        // When nothing is checked the result still goes out, with empty content and index 0, so
        // index 0 alone cannot tell "first item" apart from "no choice".
        lastIntent.putExtra("content", selectItemBean != null ? selectItemBean.getContent() : "");
        lastIntent.putExtra("index", selectItemBean != null ? selectItemBean.getIndex() : 0);
        sendBroadcast(lastIntent);
        finish();
    }

    private void clearChecks() {
        for (SelectItemBean item : items) {
            item.setCheck(false);
        }
    }

    private SelectItemBean findCheckedItem() {
        // The index is computed from list order at read time and stored on the bean, so it always
        // matches the item's position in the array resource.
        int postion = 0;
        for (SelectItemBean item : items) {
            if (item.isCheck()) {
                item.setIndex(postion);
                return item;
            }
            postion++;
        }
        return null;
    }

    private List<SelectItemBean> loadItems() {
        List<SelectItemBean> result = new ArrayList<>();
        // itemsArrayRes must be a valid string-array id; the default of 0 is not one, so the
        // lookup would fail.
        String[] strings = getResources().getStringArray(itemsArrayRes);
        for (String s : strings) {
            SelectItemBean item = new SelectItemBean();
            item.setCheck(false);
            item.setContent(s);
            result.add(item);
        }
        return result;
    }
}
