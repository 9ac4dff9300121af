/*
 * Lets the user enter or edit a shipping address (name, phone, detailed address, email) plus
 * optional invoice text, prefilled from the serializable "address" extra. Submitting validates the
 * three required fields. Then, depending on which ids the address carries, it posts update, create
 * or shipping-address requests on the EventBus, and the responses come back through the
 * onEventMainThread handlers on the main thread. Successful paths hand the address and invoice
 * info back to the caller with result code 1 and close. Touch coordinates are tracked so that a
 * fling ending on the invoice switch does not close the screen.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.garvifen.event.request.CreateUserAddressRequest;
import com.garvifen.event.request.ShippingAddressRequest;
import com.garvifen.event.request.UpdataUserAddressRequest;
import com.garvifen.event.response.CreateUserAddressResponse;
import com.garvifen.event.response.ShippingAddressResponse;
import com.garvifen.event.response.UpdateUserAddressResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.crowdfunding.view.impl.activity.SupportConfirm;
import com.garvifen.mobile.mall.viewmodel.UserAddressViewModel;
import com.garvifen.model.ShippingAddress;
import com.garvifen.model.UserAddress;
import com.garvifen.baselayer.log.Logger2;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_address_info)
public class AddressInfo extends Base {

    @ViewById
    View realname;

    @ViewById
    View contact;

    @ViewById
    View email;

    @ViewById
    View shippingAddress;

    @ViewById
    Switch rb_with_invoice;

    @ViewById
    EditText invoce_info;

    ShippingAddress address;

    /**
     * Raw screen coordinates of the latest touch event, read by onFling.
     */
    int lastX, lastY;

    /**
     * Trimmed invoice text captured at commit and returned to the caller with the address.
     */
    String invoiceInfo;

    @AfterViews
    void init() {
        resetActionbar(R.string.title_nav_address_info);
        address = (ShippingAddress) getIntent().getSerializableExtra("address");
        if (address != null) {
            setText(realname, R.string.name_, address.realName, true);
            setText(contact, R.string.mobile_, address.contact, true);
            setText(shippingAddress, R.string.address, address.detail, true);
            Logger2.log("email", "address.email: " + address.email);
            // Emails ending in this domain suffix are blanked before display, and the blank value
            // is also written back into the address object.
            if (address.email != null && address.email.endsWith("mailhost.example")) {
                address.email = "";
            }
            setText(email, R.string.email_, address.email, true);
        } else {
            setText(realname, R.string.name_, "", true);
            setText(contact, R.string.mobile_, "", true);
            setText(shippingAddress, R.string.address, "", true);
            setText(email, R.string.email_, "", true);
        }

        forbidEnterKey(realname);
        forbidEnterKey(contact);
        forbidEnterKey(email);
        forbidEnterKey(shippingAddress);

        // The invoice field is editable and prefilled from the invoiceInfo extra only when the
        // address needs an invoice; otherwise it is disabled and emptied.
        if (address != null && address.needInvoice) {
            rb_with_invoice.setChecked(true);
            invoce_info.setEnabled(true);
            String info = getIntent().getStringExtra("invoiceInfo");
            invoce_info.setText(info);
        } else {
            invoce_info.setEnabled(false);
            invoce_info.setText("");
            rb_with_invoice.setChecked(false);
        }

        // The listener is attached after the initial setChecked calls, so prefilling does not
        // trigger it.
        rb_with_invoice.setOnCheckedChangeListener(new AddressInfoInvoiceSwitchListener(this));

    }

    /**
     * 设置数据
     */
    public void setText(View container, int title, String content) {
        setText(container, title, content, false);
    }

    /**
     * 设置数据
     */
    public void setText(View container, int title, String content, boolean isEditable) {
        ((TextView) container.findViewById(R.id.th)).setText(title);
        // Null content is shown as an empty field. Each container must hold an R.id.th title and
        // an R.id.td edit text.
        if (content == null) {
            content = "";
        }
        ((EditText) container.findViewById(R.id.td)).setText(content);
        ((EditText) container.findViewById(R.id.td)).setEnabled(isEditable);
    }

    /**
     * Reads the raw, untrimmed text of the container's R.id.td field.
     */
    public String getText(View container) {
        return ((EditText) container.findViewById(R.id.td)).getText().toString();
    }

    private void forbidEnterKey(View editView) {
        ((EditText) editView.findViewById(R.id.td)).setOnEditorActionListener(new AddressInfoEnterKeyBlocker(this));
    }

    @Click
    void commit() {
        String realname_ = getText(realname);
        String contact_ = getText(contact);
        String address_ = getText(shippingAddress);
        String email_ = getText(email);
        // Required fields are checked in the order name, phone, address. Only the first empty one
        // is reported, and nothing is sent. Email may be empty.
        if (TextUtils.isEmpty(realname_)) {

            toast("名字不能为空");
        } else if (TextUtils.isEmpty(contact_)) {
            toast("联系电话不能为空");
        } else if (TextUtils.isEmpty(address_)) {
            toast("地址不能为空");
        } else {

            // Without a passed-in address, a fresh ShippingAddress is filled in. An existing
            // address with an id first gets an update request that also marks it as default.
            if (address == null) {
                address = new ShippingAddress();
            } else if (!TextUtils.isEmpty(address.id)) {
                UserAddressViewModel viewModel = initUserAddressViewModel(this.address.id, address_, contact_, realname_);
                if (viewModel != null) {
                    requestDefaultItem(viewModel);
                }
            }

            address.realName = realname_;
            address.contact = contact_;

            address.detail = address_;
            address.email = email_;
            // The switch state at commit time decides needInvoice, overriding the value the
            // address arrived with.
            address.needInvoice = rb_with_invoice.isChecked();
            invoiceInfo = invoce_info.getText().toString().trim();

            // Without both an id and a user id, a create request is posted when there is no id. The
            // result is returned and the screen closes right away, without waiting for the response.
            if (TextUtils.isEmpty(address.id) || TextUtils.isEmpty(address.userId)) {
                // The model is built with no target, so the create request carries no id. With an
                // id but no user id, the create is skipped and only the result is returned.
                UserAddressViewModel viewModel = initUserAddressViewModel("", address_, contact_, realname_);
                if (viewModel != null && TextUtils.isEmpty(address.id)) {
                    requestCreateItem(viewModel);
                }

                Intent it = new Intent(this, SupportConfirm.class);
                it.putExtra("address", address);
                it.putExtra("invoiceInfo", invoiceInfo);
                setResult(1, it);
                finish();
            } else {
                address.realName = realname_;
                address.contact = contact_;
                address.detail = address_;
                address.email = email_;
                address.needInvoice = rb_with_invoice.isChecked();
                // With both ids present, the screen closes only after a successful
                // ShippingAddressResponse.
                EventBus.getDefault().post(new ShippingAddressRequest(this, address).ext(user()));
            }
        }
    }

    /**
     * Returns null when any of the three values is empty. Otherwise it copies them into a new
     * model, setting the target only when it is non-empty.
     */
    private UserAddressViewModel initUserAddressViewModel(String target, String address_, String contact_, String realname_) {
        UserAddressViewModel viewModel = new UserAddressViewModel();
        if (TextUtils.isEmpty(address_) || TextUtils.isEmpty(contact_) || TextUtils.isEmpty(realname_)) {
            viewModel = null;
        } else {
            if (!TextUtils.isEmpty(target)) {
                viewModel.setTarget(target);
            }
            viewModel.setConsigneeAddress(address_);
            viewModel.setConsigneeMobile(contact_);
            viewModel.setConsigneeName(realname_);
        }
        return viewModel;
    }

    private void requestCreateItem(UserAddressViewModel viewModel) {
        CreateUserAddressRequest request = new CreateUserAddressRequest(this);
        // Posts a create request with version 1.0 that also flags the new address as default, then
        // shows the loading dialog until a response hides it.
        request.add("version", "1.0")
                .add("consigneeAddress", viewModel.getConsigneeAddress())
                .add("izDefault", true)
                .add("consigneeName", viewModel.getConsigneeName())
                .add("consigneeMobile", viewModel.getConsigneeMobile());
        request.ext(user());
        EventBus.getDefault().post(request);
        showLoadingDialog(R.string.loading);
    }

    private void requestDefaultItem(UserAddressViewModel viewModel) {
        UpdataUserAddressRequest request = new UpdataUserAddressRequest(this);
        request.add("id", viewModel.getTarget())
                .add("consigneeAddress", viewModel.getConsigneeAddress())
                .add("izDefault", true)
                .add("consigneeName", viewModel.getConsigneeName())
                .add("consigneeMobile", viewModel.getConsigneeMobile());
        request.ext(user());
        EventBus.getDefault().post(request);
        showLoadingDialog(R.string.loading);
    }

    /**
     * Hides the loading dialog started by requestDefaultItem; the screen stays open.
     */
    public void onEventMainThread(UpdateUserAddressResponse ev) {
        hideLoadingDialog();
        if (handleError(ev)) {
            UserAddress result = (UserAddress) ev.result.data;
            if (result != null) {
                if (result.getData() == null) {

                } else {

                }
            }
        }
    }

    public void onEventMainThread(CreateUserAddressResponse ev) {
        hideLoadingDialog();
        // Closes the screen with a success toast only when handleError passes and the response
        // carries data.
        if (handleError(ev)){
            UserAddress result = (UserAddress) ev.result.data;
            if (result != null) {
                if (result.getData() == null) {

                } else {
                    toast(getString(R.string.user_address_create_success));
                    finish();
                }
            }
        }

    }
    public void onEventMainThread(ShippingAddressResponse ev) {
        // The loading dialog is hidden and the result returned only when handleError passes; the
        // address and invoice info sent are the values captured in commit.
        if (handleError(ev)) {
            hideLoadingDialog();
            Intent it = new Intent(this, SupportConfirm.class);
            it.putExtra("address", address);
            it.putExtra("invoiceInfo", invoiceInfo);
            setResult(1, it);
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is recorded before normal dispatch, so onFling can tell where the gesture
        // last touched.
        lastX = (int) ev.getRawX();
        lastY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFling(int direction) {
        // A fling with direction 2 acts as back, with an out_to_right exit animation, unless the
        // last touch lies on the invoice switch.
        if (direction == 2) {
            if (!isinCludeView(lastX, lastY, rb_with_invoice)) {
                onBackPressed();
                overridePendingTransition(0,
                        R.anim.out_to_right);
            }
        }
    }

    private boolean isinCludeView(int lx, int ly, final View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // Hit test with a 10-pixel margin: a view at left 100, top 500, 80 wide and 40 high
        // accepts x from 90 to 190 and y from 490 to 550.
        return (lx <= left + view.getWidth() + 10 && lx >= left - 10 && ly <= top + view.getHeight() + 10 && ly >= top - 10);
    }

}
