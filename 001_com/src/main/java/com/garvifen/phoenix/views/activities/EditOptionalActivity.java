/*
 * Shows a watchlist of OptionalBean items in a RecyclerView where rows can be selected, dragged to
 * reorder and deleted after a confirmation dialog. onViewsReady builds the list, and
 * onPresenterInjectFinish asks the presenter for data, which comes back through setStocks and
 * onRefreshListView. Select-all changes, row clicks and deletion pass the adapter's current
 * getSelectedItems() list to the presenter. The presenter reports the count through
 * onRefreshSelectNum, which enables and labels the delete button. On stop, select-all is cleared
 * and that list is saved through OptionalDataManager before the presenter's updateOptional runs.
 */
package com.garvifen.phoenix.views.activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garvifen.common.widget.DividerDecoration;
import com.garvifen.domain.model.OptionalBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.optional.EditOptionalModule;
import com.garvifen.phoenix.helper.ItemDragCallback;
import com.garvifen.phoenix.helper.SimpleItemTouchHelperCallback;
import com.garvifen.phoenix.mvp.view.optional.EditOptionalView;
import com.garvifen.phoenix.mvp.model.OptionalDataManager;
import com.garvifen.phoenix.mvp.presenter.optional.IEditOptionalPresenter;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.adapters.EditOptionalListAdapter;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@ModuleName(EditOptionalModule.class)
@EActivity(R.layout.stock_acitivty_optional_edit)
public class EditOptionalActivity extends BaseActivity<IEditOptionalPresenter> implements ItemDragCallback, EditOptionalView {

    /**
     * Created in onViewsReady and read by nearly every other method, so those methods need the
     * views to be ready first.
     */
    private EditOptionalListAdapter adapter;

    /**
     * Attached to optionalList in onViewsReady; onStartDrag relays drag requests to it.
     */
    private ItemTouchHelper itemTouchHelper;

    @ViewById
    CheckBox selectAllBox;

    @ViewById
    TextView deleteButton;

    @ViewById
    RecyclerView optionalList;

    @Override
    protected void onViewsReady() {
        AnalyticsTracker.trackEvent(this, "page_watchlist_edit");
        // The listener calls the presenter, so a toggle assumes injection has finished.
        selectAllBox.setOnCheckedChangeListener(this::onSelectAllChanged);
        // The activity is passed twice and also implements ItemDragCallback, whose onStartDrag
        // forwards to itemTouchHelper.
        adapter = new EditOptionalListAdapter(this, this);
        adapter.setOnItemClickListener(this::updateSelectNum);
        final DividerDecoration decoration = new DividerDecoration(this, 1);
        decoration.setDivider(getResources().getDrawable(R.drawable.default_divider));
        optionalList.setLayoutManager(new LinearLayoutManager(this));
        optionalList.addItemDecoration(decoration);
        optionalList.setAdapter(adapter);
        // The touch callback wraps the same adapter, so drag moves reach the list the user sees.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(optionalList);
        // Shows a count of 0 until the presenter reports the real selection count.
        deleteButton.setText(String.format(getString(R.string.stock_edit_optional_delete), 0));
    }

    /**
     * Both branches send the same selection list; only the flag tells the presenter whether to
     * select or clear all.
     */
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            presenter.setIsSelectAll(true, adapter.getSelectedItems());
        } else {
            presenter.setIsSelectAll(false, adapter.getSelectedItems());
        }
    }

    /**
     * Row clicks in the adapter land here, so each click makes the presenter recount the
     * selection.
     */
    final void updateSelectNum() {
        presenter.calSelectNum(adapter.getSelectedItems());
    }


    @Override
    protected void onStop() {
        super.onStop();
        // presenter is null if injection has not finished, and then nothing is saved. Order
        // matters: select-all is cleared, the list is saved, then the presenter updates.
        if (presenter != null) {
            presenter.setIsSelectAll(false, adapter.getSelectedItems());
            OptionalDataManager.getInstance().saveOptional(adapter.getSelectedItems());
            presenter.updateOptional();
        }

    }

    @Override
    protected void onPresenterInjectFinish() {
        presenter.getData();
    }

    /**
     * Called after the presenter changes the data, so the count is rebuilt from the new adapter
     * contents.
     */
    @Override
    public void onRefreshListView() {
        adapter.notifyDataSetChanged();
        presenter.calSelectNum(adapter.getSelectedItems());
    }

    @Override
    public void onRefreshSelectNum(int selectNum) {
        // A count of 0 disables the button; for example, 3 enables it and puts 3 into the
        // stock_edit_optional_delete format string.
        if (selectNum == 0) {
            deleteButton.setEnabled(false);
        } else {
            deleteButton.setEnabled(true);
        }
        deleteButton.setText(String.format(getString(R.string.stock_edit_optional_delete), selectNum));
    }


    @Override
    public void setStocks(List<OptionalBean> beans) {
        adapter.setItems(beans);
    }

    /**
     * Despite its name, the handler bound to delete_select only opens the confirmation dialog.
     */
    @Click(R.id.delete_select)
    void loadModuleAsync() {
        showDeleteDialog();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.stock_main_optional_edit_title);
    }

    /**
     * The positive button deletes through onDeleteConfirmed, and the negative button only closes
     * the dialog.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.stock_delete_dialog_title);
        builder.setPositiveButton(R.string.stock_dialog_sure, this::onDeleteConfirmed);
        builder.setNegativeButton(R.string.stock_dialog_cancel, EditOptionalActivity::dismissDialog);
        builder.create().show();
    }

    /**
     * The selection is read when the user confirms, not when the dialog opened.
     */
    final void onDeleteConfirmed(DialogInterface dialog, int which) {
        presenter.deleteSelectItem(adapter.getSelectedItems());
    }

    /**
     * Static because it needs no activity state; it only closes the dialog it was given.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
