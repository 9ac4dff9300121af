/*
 * Binds each DMTopInsured row's name, ID type description and ID value into the item layout and
 * connects the row's edit and delete buttons back to TopInsuredActivity. Edit copies the row into
 * the activity's shared insuredModel and opens TopInsuredAddActivity in edit mode. Delete records
 * the row position on the activity and opens its confirmation dialog.
 */
package com.garvifen.mobile.center.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMTopInsured;

import java.util.List;

class TopInsuredAdapter extends CommonAdapter<DMTopInsured> {
    /**
     * Needed for the activity's package-private clickedPosition, insuredModel and
     * showDeleteDialog.
     */
    final TopInsuredActivity activity;

    TopInsuredAdapter(TopInsuredActivity activity, Context context,
        List<DMTopInsured> list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, final DMTopInsured data, final int position) {
        bindView(holder, data, position);
    }

    public void bindView(ViewHolder holder, final DMTopInsured data, final int position) {
        holder.setText(R.id.tv_topinsured_name, data.getInsuredName());
        holder.setText(R.id.tv_topinsured_type, data.getInsuredIDTypeDesc());
        holder.setText(R.id.tv_topinsured_value, data.getInsuredIDValue());
        // New listeners are set on every bind, so a reused row view's buttons act on the row now
        // bound to it rather than an earlier one.
        holder.getView(R.id.bt_topinsured_edit).setOnClickListener(
                v -> onEditClick(data, v));

        holder.getView(R.id.bt_topinsured_delet).setOnClickListener(
                v -> onDeleteClick(position, data, v));
    }

    /**
     * Copies seven fields of the row into the activity's shared model and sends that model. The
     * "type" extra "edit" makes the add screen change its button text and success message.
     */
    final void onEditClick(final DMTopInsured data, View v) {
        Intent intent = new Intent(activity, TopInsuredAddActivity.class);
        activity.insuredModel.setApplicatRelationType(data.getApplicatRelationType());
        activity.insuredModel.setApplicatRelationDesc(data.getApplicatRelationDesc());
        activity.insuredModel.setInsuredId(data.getInsuredId());
        activity.insuredModel.setInsuredIDType(data.getInsuredIDType());
        activity.insuredModel.setInsuredIDTypeDesc(data.getInsuredIDTypeDesc());
        activity.insuredModel.setInsuredIDValue(data.getInsuredIDValue());
        activity.insuredModel.setInsuredName(data.getInsuredName());
        intent.putExtra("insuredmodel", activity.insuredModel);
        intent.putExtra("type", "edit");
        activity.startActivity(intent);
    }

    private void onDeleteClick(final int position, final DMTopInsured data, View v) {
        // Must be stored before the dialog opens, because the delete reads it to know which row
        // to remove.
        activity.clickedPosition = position;
        activity.showDeleteDialog(data.getInsuredId());
    }

}
