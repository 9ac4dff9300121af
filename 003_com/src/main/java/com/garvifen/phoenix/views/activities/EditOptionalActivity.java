/*
 * Screen for editing the watchlist. It shows the saved stocks in a RecyclerView whose rows can be
 * dragged, lets the user tick single rows or all rows, and deletes the ticked rows after a
 * confirmation dialog. View events go to the presenter together with the adapter's whole item
 * list. The presenter answers through setStocks, onRefreshListView and onRefreshSelectNum. Those
 * callbacks use the adapter that onViewReady creates, so they depend on it having run. onStop
 * clears the selection, gives the current order to OptionalStockManager and asks the presenter to
 * update the stored list.
 */
package com.garvifen.phoenix.views.activities;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garvifen.common.widget.DividerItemDecoration;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.optional.EditOptionalModule;
import com.garvifen.phoenix.helper.ItemTouchCallback;
import com.garvifen.phoenix.helper.OnStartDragListener;
import com.garvifen.phoenix.mvp.model.OptionalStockManager;
import com.garvifen.phoenix.mvp.presenter.optional.IEditOptionalPresenter;
import com.garvifen.phoenix.mvp.view.optional.OptionalListView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.adapters.OptionalStockAdapter;

import java.util.List;

@ModuleName(EditOptionalModule.class)
public class EditOptionalActivity extends BaseActivity<IEditOptionalPresenter> implements OnStartDragListener, OptionalListView {

    /**
     * Assigned by EditOptionalActivity_.onViewChanged from R.id.check_all, as are deleteView and
     * optionalList; all three are null until a content view is set.
     */
    CheckBox checkAll;

    TextView deleteView;

    RecyclerView optionalList;

    /**
     * Created in onViewReady and attached to optionalList; onStartDrag reads it, so a drag can
     * only start after onViewReady.
     */
    private ItemTouchHelper itemTouchHelper;

    private OptionalStockAdapter adapter;


    /**
     * Relays the select-all box to the presenter with every item the adapter holds, so the change
     * is applied to the whole list and not only to the visible rows.
     */
    void onSelectAllChecked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            presenter.setIsSelectAll(true, adapter.getItems());
        } else {
            presenter.setIsSelectAll(false, adapter.getItems());
        }
    }


    /**
     * The delete label's click listener in EditOptionalActivity_ calls this; it only opens the
     * confirmation dialog, and nothing is removed until the positive button is pressed.
     */
    void bindModule() {
        showDeleteConfirm();

    }

    /**
     * The positive button hands the full item list to deleteSelectItem; the negative button only
     * dismisses the dialog.
     */
    private void showDeleteConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.stock_delete_dialog_title);
        builder.setPositiveButton(R.string.stock_dialog_sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // adapter.getItems() is read when the button is pressed, not when the dialog is
                // built, so it reflects any ticks made in between.
                presenter.deleteSelectItem(adapter.getItems());
            }
        });
        builder.setNegativeButton(R.string.stock_dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onViewReady() {
        Analytics.onEvent(this, "page_watchlist_edit");

        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onSelectAllChecked(buttonView, isChecked);
            }
        });
        adapter = new OptionalStockAdapter(this, this);
        // Each row change asks the presenter to recount, and the count comes back through
        // onRefreshSelectNum to update the delete label.
        adapter.setItemClickListener(new OptionalStockAdapter.OnOptionalChangeListener() {
            @Override
            public void onChanged() {
                refreshSelectNum();
            }
        });
        //set cut divider
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        Drawable divider = getResources().getDrawable(R.drawable.default_divider);
        decoration.setDivider(divider);

        optionalList.setLayoutManager(new LinearLayoutManager(this));
        optionalList.addItemDecoration(decoration);
        optionalList.setAdapter(adapter);

        // The helper is built on ItemTouchCallback(adapter) and bound to optionalList; onStartDrag
        // later passes it view holders from this same list.
        ItemTouchHelper.Callback callback = new ItemTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(optionalList);
        // Starts the label with the count 0 already formatted in; onRefreshSelectNum rewrites it
        // whenever the presenter reports a new count.
        deleteView.setText(String.format(getString(R.string.stock_edit_optional_delete), 0));
    }

    @Override
    protected String getAppBarTitle() {
        return getString(R.string.stock_main_optional_edit_title);
    }

    @Override
    protected void onPresenterInjectFinish() {
        // Data is requested only once the presenter exists; the list arrives through setStocks.
        presenter.getData();
    }

    @Override
    public void onRefreshListView() {
        // Redraws every row first, then recounts, so the label matches the rows now on screen.
        adapter.notifyDataSetChanged();
        refreshSelectNum();
    }

    @Override
    public void onRefreshSelectNum(int num) {
        // A count of 0 disables the delete label, so the dialog can't open with nothing selected;
        // for example, num = 3 enables it and formats 3 into the text.
        if (num == 0) {
            deleteView.setEnabled(false);
        } else {
            deleteView.setEnabled(true);
        }
        deleteView.setText(String.format(getString(R.string.stock_edit_optional_delete), num));
    }


    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Order matters here: the selection is cleared first, then the list in its current dragged
        // order goes to OptionalStockManager, then updateOptional is called.
        if (presenter != null) {
            presenter.setIsSelectAll(false, adapter.getItems());
            OptionalStockManager.getInstance().setOptionals(adapter.getItems());

            //update
            presenter.updateOptional();
        }
    }

    void refreshSelectNum() {
        // The presenter counts from the full list and reports back through onRefreshSelectNum.
        presenter.calSelectNum(adapter.getItems());
    }

    @Override
    public void setStocks(List<OptionalBean> optionals) {
        // Hands the presenter's list to the adapter; the redraw and recount come through
        // onRefreshListView.
        adapter.setItems(optionals);
    }
}
