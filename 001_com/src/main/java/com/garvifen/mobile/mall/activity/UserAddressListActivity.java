/*
 * Shows the signed-in user's shipping addresses in a pull-to-refresh list. The user can add up to
 * ten, edit or delete an address, or mark one as the default. The list is rebuilt from scratch on
 * every path: the FundManager callback run from onResume and pull-to-refresh, and the EventBus
 * delete and default-update responses. Each path replaces viewModelItems and sets a new adapter.
 * When started with a string "from" of invest_project or an int "from" of 15, tapping a row or
 * going back posts a default-address update and, when a project address id was passed, a
 * ShippingAddressRequest. The choice is then handed back through setResult or by starting the
 * caller's targetIntent.
 */
package com.garvifen.mobile.mall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.event.request.DeleteUserAddressRequest;
import com.garvifen.event.request.ShippingAddressRequest;
import com.garvifen.event.request.UpdataUserAddressRequest;
import com.garvifen.event.response.DeleteUserAddressResponse;
import com.garvifen.event.response.UpdateUserAddressResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.mall.adapter.UserAddresslistAdapter;
import com.garvifen.mobile.mall.converter.UserAddressConverter;
import com.garvifen.mobile.mall.datamodel.UserAddressDataModel;
import com.garvifen.mobile.mall.viewmodel.UserAddressViewModel;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.model.ApiError;
import com.garvifen.model.ShippingAddress;
import com.garvifen.model.UserAddress;
import com.garvifen.model.UserAddressItem;
import com.garvifen.ui.widget.GarvifenEmptyView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_user_address_list)
public class UserAddressListActivity extends MallBaseActivity implements OnClickListener, UserAddresslistAdapter.OnUserAddressListStatusChangedListener,
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Error message that handleDeleteFail matches exactly; when it comes back, the list is
     * reloaded instead of applying the response.
     */
    public static final  String DELETE_FAIL          = "DEL_USERADDRESS_FAIL";
    /**
     * Value of the string "from" extra that turns on project-selection mode, where a tapped
     * address is returned through setResult with code 100.
     */
    public static final  String FROM_INVEST_PROJECT  = "invest_project";
    /**
     * Extra key for the project's address id; when it is present, picking an address also posts a
     * ShippingAddressRequest carrying that id.
     */
    public static final  String PROJECT_ADDRESS_ID   = "project_address_id";
    /**
     * Extra key under which getAddressParams' quoted name, phone and address string is put on the
     * target intent.
     */
    public static final  String KEY_USER_ADDRESS     = "user_default_address";
    @ViewById
            View                add_address_btn;
    /**
     * Gates UpdateUserAddressResponse handling. Default updates sent while leaving the screen are not
     * applied to a paused list.
     */
    private boolean             isOnResume           = false;
    /**
     * String "from" extra, compared with FROM_INVEST_PROJECT; the int read of the same key,
     * checked against 15, is done separately in the click and back handlers.
     */
    private String              from;
    /**
     * Empty or null turns requestShippingAddress into a no-op.
     */
    private String              addressId;
    private UserAddresslistAdapter                                    mAdapter;
    /**
     * Adapter backing list; null until the first successful load, which the add button and
     * handleBack check before using it.
     */
    private List<UserAddressViewModel>                                viewModelItems;
    /**
     * Refreshable view taken from pullToRefreshListView in init.
     */
    ListView mList;
    @ViewById
    PullToRefreshListView pullToRefreshListView;
    private GarvifenEmptyView                                           mEmptyView;
    /**
     * Last tapped address; handleBack falls back to the first item while this is still null.
     */
    private UserAddressViewModel                                      selectdAddressViewModel;
    /**
     * Receives loadUserAddress results; set to null in onDestroy.
     */
    private AopResponseListener<UserAddressDataModel>                 dataModelResponseListener = new
            AopResponseListener<UserAddressDataModel>() {
                @Override
                public void onSuccess(UserAddressDataModel o, boolean errorDetected) {
                    super.onSuccess(o, errorDetected);

                    hideLoadingDialog();

                    // A null model or null data list shows the empty view and returns early,
                    // leaving the previous adapter in place.
                    if (null == o) {
                        showEmptyView();
                        return;
                    }
                    if (null == o.getData()) {
                        showEmptyView();
                        return;
                    }
                    // A new list each time, so the new adapter never shares its list with the old
                    // one. Example: 3 items show the content view and get 3 view models; 0 items
                    // show the empty view but still set an empty adapter.
                    viewModelItems = new ArrayList<>();
                    if (o.getData().size() > 0) {
                        showContentView();
                    } else {
                        showEmptyView();
                    }
                    UserAddressConverter.convertUserAddressViewModel(o.getData(), viewModelItems);
                    mAdapter = new UserAddresslistAdapter(UserAddressListActivity.this, viewModelItems,
                            UserAddressListActivity.this);
                    mList.setAdapter(mAdapter);
                    // Ends the spinner for refreshes started by onRefresh; it is harmless after an
                    // onResume load.
                    pullToRefreshListView.onRefreshComplete();
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                    hideLoadingDialog();
                    // The spinner is stopped on failure too, so the list can be pulled again.
                    pullToRefreshListView.onRefreshComplete();
                    return super.onFailure(result);
                }

                @Override
                public void onUserNotLogin() {
                    hideLoadingDialog();
                    super.onUserNotLogin();
                }
            };

    /**
     * The empty view and the list are toggled together so that only one is visible.
     */
    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        pullToRefreshListView.setVisibility(View.GONE);
    }

    private void showContentView() {
        mEmptyView.setVisibility(View.GONE);
        pullToRefreshListView.setVisibility(View.VISIBLE);
    }

    @AfterViews
            void init() {
        statisticsEvent(UserAddressListActivity.this, "page_addrManage");
        initActionBar(R.string.user_address_list_title, R.string.mall_home_nav, getWindow().getDecorView());
        parseIntent();
        mList = pullToRefreshListView.getRefreshableView();
        mList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnLastItemVisibleListener(this);
        mEmptyView = (GarvifenEmptyView) findViewById(R.id.empty_view);
        mEmptyView.setTxtEmptyTip(R.string.string_empty_address_info);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //项目列表选择地址
                selectdAddressViewModel = viewModelItems.get(position - 1);
                if (selectdAddressViewModel != null) {
                    // Project mode: marks the address as default, reports it as the project's
                    // shipping address, returns the view model as JSON plus the plain address
                    // under result code 100, and closes.
                    if (FROM_INVEST_PROJECT.equals(from)) {
                        requestDefaultItem(selectdAddressViewModel);
                        requestShippingAddress(selectdAddressViewModel);
                        Gson gson = new Gson();
                        String addressJson = gson.toJson(selectdAddressViewModel);
                        Intent intent = new Intent();
                        intent.putExtra("address", addressJson);
                        intent.putExtra("shipping",selectdAddressViewModel.getAddress());
                        setResult(100, intent);
                        finish();
                    }

                    // Int "from" of 15: the same two requests, then the formatted address is
                    // forwarded to the caller-supplied targetIntent, which is started before this
                    // screen closes.
                    if (15 == getIntent().getIntExtra("from", -1)) {
                        requestDefaultItem(selectdAddressViewModel);
                        requestShippingAddress(selectdAddressViewModel);
                        Intent targetIntent = getIntent().getParcelableExtra("targetIntent");
                        targetIntent.putExtra(KEY_USER_ADDRESS, getAddressParams(selectdAddressViewModel));
                        startActivity(targetIntent);
                        finish();
                    }
                }
            }
        });

        add_address_btn.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // handleBack runs after the default back handling, which is also where clickedLeft sends
        // it.
        super.onBackPressed();
        handleBack();
    }

    @Override
    protected void clickedLeft() {
        super.clickedLeft();
        handleBack();
    }

    /**
     * Commits a choice in either selection mode, but only when the list is loaded and non-empty.
     * Example: 2 addresses and nothing tapped, so index 0 is posted as default and, with addressId
     * set, as the shipping address. Mode 15 then also starts targetIntent with that address.
     */
    private void handleBack() {
        int requestCode = getIntent().getIntExtra("from", -1);
        if ((15 == requestCode
                || FROM_INVEST_PROJECT.equals(from)) && viewModelItems != null &&
                viewModelItems.size() > 0) {
            if (selectdAddressViewModel == null) {
                selectdAddressViewModel = viewModelItems.get(0);
            }
            requestDefaultItem(selectdAddressViewModel);
            requestShippingAddress(selectdAddressViewModel);
        }
        if (15 == requestCode && viewModelItems != null && viewModelItems
                .size() > 0) {
            Intent targetIntent = getIntent().getParcelableExtra("targetIntent");
            if (selectdAddressViewModel == null) {
                selectdAddressViewModel = viewModelItems.get(0);
            }
            targetIntent.putExtra(KEY_USER_ADDRESS, getAddressParams(selectdAddressViewModel));
            startActivity(targetIntent);
            finish();
        }
    }

    /**
     * Posts only when a project address id was passed. The request carries that id together with
     * the chosen address's consignee name, mobile and address, tagged with user().
     */
    private void requestShippingAddress(UserAddressViewModel selectdAddressViewModel) {
        if (!TextUtils.isEmpty(addressId)) {
            ShippingAddress address = new ShippingAddress();
            address.id = addressId;
            address.realName = selectdAddressViewModel.getConsigneeName();
            address.contact = selectdAddressViewModel.getConsigneeMobile();
            address.detail = selectdAddressViewModel.getConsigneeAddress();
            EventBus.getDefault().post(new ShippingAddressRequest(this, address).ext(user()));
        }
    }

    /**
     * from and addressId are read once here and then used by the click and back handlers.
     */
    private void parseIntent() {
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
            addressId = getIntent().getStringExtra(PROJECT_ADDRESS_ID);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the request so that default-update responses are handled. Reloading on every
        // resume shows changes made in the create and edit screens.
        isOnResume = true;
        request();
        showLoadingDialog(R.string.loading);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, later UpdateUserAddressResponse events are ignored.
        isOnResume = false;
    }

    private void request() {
        FundManager.getInstance(UserAddressListActivity.this).loadUserAddress(dataModelResponseListener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_address_btn:

                statisticsEvent(UserAddressListActivity.this, "addrManage_addNewAddr_btn");

                // Nothing happens before the first load. The limit is ten: 9 addresses open the
                // create screen, 10 show the error toast.
                if (viewModelItems != null) {
                    if (viewModelItems.size() < 10) {
                        startCreateAddress();
                    } else {
                        toast(getString(R.string.user_address_ten_items_error));
                        statisticsEvent(UserAddressListActivity.this, "addrManage_addrLimit_error");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void startCreateAddress() {
        startActivity(new Intent(this, UserAddressSettingActivity.class));
    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reuses the normal load; onSuccess and onFailure end the refresh.
        request();
    }

    @Override
    public void onUserAddressItemDelete(View view) {
        // The row's tag holds its view model. After the user confirms, the delete is sent by its
        // getTarget id.
        final UserAddressViewModel viewModel = (UserAddressViewModel) view.getTag();
        if (null != viewModel) {
            showCustomNormalDlg(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.ok:
                            requestDeleteItem(viewModel.getTarget());
                            showLoadingDialog(R.string.loading);
                            hideCustomNormalDialog();
                            break;
                        case R.id.cancel:
                            hideCustomNormalDialog();
                            break;
                        default:
                            break;
                    }
                }
            }, getString(R.string.user_address_delete_tip), "确定", "取消");
            statisticsEvent(UserAddressListActivity.this, "addrManage_delete_btn");
        }
    }

    /**
     * The loading dialog is hidden first. A DELETE_FAIL error triggers a reload, and otherwise the
     * response is applied only when handleError returns true. The response data is the remaining
     * address list, rebuilt the same way as in onSuccess.
     */
    public void onEventMainThread(DeleteUserAddressResponse event) {
        hideLoadingDialog();
        if(handleDeleteFail(event)) {
            return ;
        }
        if (handleError(event)) {
            UserAddress userAddress = (UserAddress) event.result.data;
            if (null != userAddress) {
                List<UserAddressItem> addressItems = userAddress.getData();
                if (null != addressItems) {
                    viewModelItems = new ArrayList<UserAddressViewModel>();
                    if (addressItems.size() > 0) {
                        showContentView();
                    } else {
                        showEmptyView();
                    }
                    // The event path carries UserAddressItem lists, hence the converter that
                    // differs from the one in onSuccess.
                    UserAddressConverter.convertToUserAddressViewModelFromEvent(addressItems, viewModelItems);
                    mAdapter = new UserAddresslistAdapter(UserAddressListActivity.this, viewModelItems,
                            UserAddressListActivity.this);
                    mList.setAdapter(mAdapter);

                    toast(getString(R.string.user_address_del_success));

                }
            }
        }
    }

    /**
     * Only the first error is inspected. Returns true, after starting a reload, just when its
     * message equals DELETE_FAIL; any other error or a missing result returns false.
     */
    private boolean handleDeleteFail(DeleteUserAddressResponse event) {
        if(event != null && event.result != null){
            List<ApiError> error = event.result.error;
            if(error != null && !error.isEmpty()){
                String message = error.get(0).getMessage();
                if(!TextUtils.isEmpty(message) && message.equals(DELETE_FAIL)){
                    request();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applied only while resumed. Unlike the delete handler, it does not switch between the empty
     * and content views.
     */
    public void onEventMainThread(UpdateUserAddressResponse event) {
        if (isOnResume) {
            hideLoadingDialog();
            if (handleError(event)) {
                UserAddress userAddress = (UserAddress) event.result.data;
                if (null != userAddress) {
                    List<UserAddressItem> addressItems = userAddress.getData();
                    if (null != addressItems) {
                        viewModelItems = new ArrayList<UserAddressViewModel>();
                        UserAddressConverter.convertToUserAddressViewModelFromEvent(addressItems, viewModelItems);
                        mAdapter = new UserAddresslistAdapter(UserAddressListActivity.this, viewModelItems,
                                UserAddressListActivity.this);
                        mList.setAdapter(mAdapter);
                        toast(getString(R.string.user_address_update_default_success));
                    }
                }
            }
        }
    }

    @Override
    public void onUserAddressItemUpdate(View view) {
        UserAddressViewModel viewModel = (UserAddressViewModel) view.getTag();
        if (viewModel != null) {
            // requestDefaultItem already shows the loading dialog; the list refreshes when
            // UpdateUserAddressResponse arrives.
            requestDefaultItem(viewModel);
            showLoadingDialog(R.string.loading);
            hideCustomNormalDialog();
            statisticsEvent(UserAddressListActivity.this, "addrManage_default_btn");
        }
    }

    private void requestDeleteItem(String target) {
        DeleteUserAddressRequest request = new DeleteUserAddressRequest(UserAddressListActivity.this);

        // The request carries a "version" of "1.0" and the address's target id.
        request.add("version", "1.0").add("id", target);
        request.ext(user());
        EventBus.getDefault().post(request);
    }

    /**
     * Sends the whole address record with izDefault set to true, so the server receives every
     * field alongside the default flag. It serves the default button as well as the selection
     * modes, and the response is handled in onEventMainThread(UpdateUserAddressResponse).
     */
    private void requestDefaultItem(UserAddressViewModel viewModel) {
        UpdataUserAddressRequest request = new UpdataUserAddressRequest(UserAddressListActivity.this);
        request.add("id", viewModel.getTarget()).add("consigneeAddress", viewModel.getConsigneeAddress()).add
                ("izDefault", true)
        .add("consigneeName", viewModel.getConsigneeName()).add("consigneeMobile", viewModel
                .getConsigneeMobile())
        .add("provience", viewModel.getProvince()).add("provienceStr", viewModel
                .getProvinceStr()).add("cityStr", viewModel.getCityStr()).add("countryStr",viewModel.getCountyStr())
        .add("city", viewModel.getCity()).add("county", viewModel.getCountry());
        request.ext(user());
        EventBus.getDefault().post(request);
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void onUserAddressItemEdit(View view) {

        // Each field is passed to UserAddressUpdataActivity by its keys; edits show up through the
        // reload in onResume after returning.
        UserAddressViewModel viewModel = (UserAddressViewModel) view.getTag();
        if (viewModel != null) {
            Intent intent = new Intent(this, UserAddressUpdataActivity.class);
            intent.putExtra(UserAddressUpdataActivity.INTENT_NAME, viewModel.getConsigneeName());
            intent.putExtra(UserAddressUpdataActivity.INTENT_PHONE, viewModel.getConsigneeMobile());
            intent.putExtra(UserAddressUpdataActivity.INTENT_ADDRESS, viewModel.getConsigneeAddress());
            intent.putExtra(UserAddressUpdataActivity.INTENT_ID, viewModel.getTarget());
            intent.putExtra(UserAddressUpdataActivity.INTENT_DEFAULT, viewModel.getIzDefault());
            intent.putExtra(UserAddressUpdataActivity.INTENT_PROVINCE, viewModel.getProvince());
            intent.putExtra(UserAddressUpdataActivity.INTENT_CITY, viewModel.getCity());
            intent.putExtra(UserAddressUpdataActivity.INTENT_TOWN, viewModel.getTown());
            intent.putExtra(UserAddressUpdataActivity.INTENT_COUNTRY, viewModel.getCountry());
            startActivity(intent);
            statisticsEvent(UserAddressListActivity.this, "addrManage_edit_btn");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the callback so a load finishing after destroy has no listener held here.
        dataModelResponseListener = null;
    }

    /**
     * Builds a quoted, comma-separated string of name, phone and joined address. Example: name A,
     * phone 1, province P, city C, county D and detail X give "A","1","PCDX" with the quotes.
     * Empty address parts are skipped, and a null model gives an empty string.
     */
    private String getAddressParams(UserAddressViewModel model){
        StringBuilder param = new StringBuilder();
        if(model != null){
            String name = model.getConsigneeName();
            String phone = model.getConsigneeMobile();
            StringBuilder address = new StringBuilder();
            if(!TextUtils.isEmpty(model.getProvinceStr())){
                address.append(model.getProvinceStr());
            }
            if(!TextUtils.isEmpty(model.getCityStr())){
                address.append(model.getCityStr());
            }
            if(!TextUtils.isEmpty(model.getCountyStr())){
                address.append(model.getCountyStr());
            }
            if(!TextUtils.isEmpty(model.getConsigneeAddress())){
                address.append(model.getConsigneeAddress());
            }
            param.append("\"").append(name).append("\"").append(",").append("\"").append(phone).append("\"").append(",")
                    .append("\"").append(address.toString()).append("\"");
        }
        return param.toString();
    }
}
