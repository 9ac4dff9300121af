/*
 * Shows a list of UserAddressViewModel rows and routes each row's set-default, edit and delete
 * buttons to one listener. getView reuses row views by keeping each row's data binding in the
 * view's tag. It binds the row's view model and chooses which of the default marker and the
 * set-default button to show. It then tags each action button with the view model and makes this
 * adapter the binding's event handler. click then forwards the pressed button, view model in its
 * tag, to the listener, so the listener can tell which address was acted on.
 */
package com.garvifen.mobile.mall.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvifen.mobile.R;
import com.garvifen.mobile.databinding.WtActUserAddressItemBinding;
import com.garvifen.mobile.mall.viewmodel.UserAddressViewModel;

import java.util.List;

public class UserAddresslistAdapter extends BaseAdapter {
    /**
     * Each callback receives the clicked button; getView sets that button's tag to the row's
     * UserAddressViewModel.
     */
    public interface OnUserAddressListStatusChangedListener {

        void onUserAddressItemUpdate(View view);

        void onUserAddressItemEdit(View view);

        void onUserAddressItemDelete(View view);
    }

    /**
     * The list is kept by reference, not copied, so getCount and getItem always read the caller's
     * current contents.
     */
    private List<UserAddressViewModel> viewModels;
    private Context mContext;
    private OnUserAddressListStatusChangedListener listener;

    public UserAddresslistAdapter(Context context,
                                  List<UserAddressViewModel> viewModels, OnUserAddressListStatusChangedListener listener) {
        this.viewModels = viewModels;
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return viewModels.size();
    }

    @Override
    public Object getItem(int position) {
        return viewModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WtActUserAddressItemBinding mBinding = null;
        // A new row is inflated with no parent, and its binding is stored as the view's plain tag
        // so a recycled view can fetch it again.
        if (convertView == null) {
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                    R.layout.wt_act_user_address_item, null, false);
            convertView = mBinding.getRoot();
            convertView.setTag(mBinding);
        } else {
            mBinding = (WtActUserAddressItemBinding) convertView.getTag();
        }
        View defaultView = convertView.findViewById(R.id.defaultBtn);

        View setDefaultBtn = convertView.findViewById(R.id.setDefaultBtn);

        View deleteBtn = convertView.findViewById(R.id.deleteBtn);

        View editBtn = convertView.findViewById(R.id.editBtn);
        mBinding.setRowItemViewModel(viewModels.get(position));
        // "0" marks the default address, since the converter maps a true default flag to "0". Such
        // a row shows the default marker and hides set-default; any other value does the reverse.
        if (viewModels.get(position).getIzDefault().equals("0")) {
            defaultView.setVisibility(View.VISIBLE);
            setDefaultBtn.setVisibility(View.GONE);
        } else {
            defaultView.setVisibility(View.GONE);
            setDefaultBtn.setVisibility(View.VISIBLE);
        }
        // The row's view model goes onto each action button, so click's listener can read it from
        // the pressed view.
        deleteBtn.setTag(viewModels.get(position));
        editBtn.setTag(viewModels.get(position));
        setDefaultBtn.setTag(viewModels.get(position));
        // This is a keyed tag, so it does not replace the binding stored under the plain tag
        // above.
        convertView.setTag(R.id.user_address_item_data_tag, viewModels.get(position));
        // This adapter becomes the binding's event handler, and button presses reach click below.
        mBinding.setEventHandler(this);
        return convertView;
    }


    /**
     * Dispatches by view id. If the listener is null, presses are ignored, and any other id does
     * nothing.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.setDefaultBtn:
                if (listener != null) {
                    listener.onUserAddressItemUpdate(view);
                }
                break;

            case R.id.editBtn:
                if (listener != null) {
                    listener.onUserAddressItemEdit(view);
                }
                break;

            case R.id.deleteBtn:
                if (listener != null) {
                    listener.onUserAddressItemDelete(view);
                }
                break;
        }

    }


}
