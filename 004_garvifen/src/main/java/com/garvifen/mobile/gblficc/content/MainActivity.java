/*
 * Shows a pull-to-refresh list of thirty generated items with an inflated header and footer, and
 * wires three buttons that each open another screen. All the work happens in onCreate. It builds
 * the adapter, hands it to the list and fills it from createItems, then attaches the header, the
 * footer and the click listeners.
 */
package com.garvifen.mobile.gblficc.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.mobile.gblficc.R;
import com.garvifen.mobile.gblficc.bean.ItemBean;
import com.garvifen.mobile.gblficc.test.ItemAdapter;
import com.garvifen.mobile.gblficc.test.TestIncludeActivity;
import com.garvifen.mobile.gblficc.test.TestScrollActivity;
import com.garvifen.ui.listview.GarvifenListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private GarvifenListView listView;
    private ItemAdapter adapter;
    private Button removeHeaderButton;
    private Button list1Button;
    private Button list2Button;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adapter = new ItemAdapter(this);
        listView = (GarvifenListView) findViewById(R.id.listview);
        // The mode constant comes from PtrFrameLayout.b_2, and no load listener is registered
        // anywhere in this class.
        listView.setMode(PtrFrameLayout.b_2.BOTH);
        listView.setWrapperAdapter(adapter);
        adapter.setData(this.createItems());
        // Header and footer are inflated with a null parent, so no parent layout params apply when
        // the list adds them. Both are added after the data is already set.
        View headerView= LayoutInflater.from(this).inflate(R.layout.list_header, null);
        listView.addHeaderView(headerView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.list_footer, null);
        listView.addFooterView(footerView);
        // The remove_header button launches TestScrollActivity; nothing in this class removes the
        // header.
        removeHeaderButton = (Button) findViewById(R.id.remove_header);
        removeHeaderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, TestScrollActivity.class);
                startActivity(intent);
            }
        });

        list1Button = (Button) findViewById(R.id.list1);
        list1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ManageListActivity.class);
                startActivity(intent);
            }
        });

        list2Button = (Button) findViewById(R.id.list2);
        list2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, TestIncludeActivity.class);
                startActivity(intent);
            }
        });
    }

    public void setUpViews () {}

    private List<ItemBean> createItems () {
        List<ItemBean> items = new ArrayList<>();
        // Yields 30 beans with ids 0 to 29, all with the name "lc". The loop bound alone sets the
        // count.
        for (int i = 0; i < 30; i++) {
            ItemBean bean = new ItemBean();
            bean.name = "lc";
            bean.id = i;
            items.add(bean);
        }
        return items;
    }
}
