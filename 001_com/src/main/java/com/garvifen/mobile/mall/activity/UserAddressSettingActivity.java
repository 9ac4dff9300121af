/*
 * Form screen that collects a consignee name, an 11-digit mobile number, a region picked from
 * three linked wheels and a street address, then posts a create-address request over EventBus.
 * onCreate finds the views, attaches watchers, focus listeners and input filters, loads the
 * province/city/district tree from a bundled JSON asset and fills the wheels. The wheel indices
 * pCurrent, cCurrent and dCurrent are shared state: wheel changes update them and rebuild the
 * child wheels, and the panel's confirm button turns them into the region ids and names sent with
 * the request. Tapping done validates the fields before posting, and the response handler closes
 * the page on success.
 */
package com.garvifen.mobile.mall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.event.request.CreateUserAddressRequest;
import com.garvifen.event.response.CreateUserAddressResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressCity;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressDistrict;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressProvince;
import com.garvifen.mobile.util.AddressDataLoader;
import com.garvifen.mobile.util.LengthInputFilter;
import com.garvifen.mobile.view.wheel.WheelView;
import com.garvifen.mobile.view.wheel.adapters.AddressWheelAdapter;
import com.garvifen.mobile.crowdfunding.xiaohuajia.widget.OnWheelChangedListener;
import com.garvifen.model.UserAddress;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers itself both as the click listener and as the wheel listener, so onClick and onChanged
 * route every button tap and wheel move on this screen.
 */
public class UserAddressSettingActivity extends MallBaseActivity implements View.OnClickListener, OnWheelChangedListener {

    EditText name;
    EditText phone;
    EditText address;
    TextView done;
    TextView error_addr;
    TextView error_name;
    TextView error_phone;

    View name_line;
    View phone_line;
    View address_line;
    private View address_view;
    private TextView addr_cancel;
    private TextView addr_done;
    private View wheel_address;
    private View selece_addr_view;
    private TextView select_addr;

    /**
     * Region ids sent as provience, city and county; they stay null until the panel's confirm
     * button runs bindAddressSelect, which first empties them and then fills only the levels found
     * in the tree.
     */
    private String provience, city, country;
    /**
     * Display names for the same three levels, joined with slashes into the select_addr label.
     */
    private String provienceName, cityName, countryName;

    private WheelView wheel_province; // 省
    private WheelView wheel_city; // 市
    private WheelView wheel_district; // 区
    private List<DMInsuranceAddressProvince> provinces; // 所有省
    /**
     * Indices into provinces, into that province's city list and into that city's district list;
     * bindAddressSelect reads all three to pick the saved region.
     */
    private int pCurrent = 0;
    private int cCurrent = 0;
    private int dCurrent = 0;

    /**
     * Recomputes the done button on every change and hides the name error; the other two watchers
     * repeat the same enable check.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Done is enabled only when name, phone and street address are all non-blank after
            // trimming; the region is not part of this test and is checked later in checkData.
            if (checkEditNull()) {
                done.setEnabled(true);
                done.setBackgroundColor(Color.parseColor("#ff6633"));

            } else {
                done.setEnabled(false);
                done.setBackgroundColor(Color.parseColor("#cdcdcd"));
            }
            error_name.setVisibility(View.GONE);

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (checkEditNull()) {
                done.setEnabled(true);
                done.setBackgroundColor(Color.parseColor("#ff6633"));
            } else {
                done.setEnabled(false);
                done.setBackgroundColor(Color.parseColor("#cdcdcd"));
            }
            phone_line.setBackgroundColor(Color.BLACK);
            // Pasting 13 digits keeps the first 11; setText fires this watcher again, but the
            // length is then 11 so nothing more is cut, and the cursor is moved to the end because
            // setText resets it.
            if (phone.getText().length() > 11) {
                phone.setText(phone.getText().toString().substring(0,11));
                phone.setSelection(phone.getText().toString().length());
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher addrTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The hint is shown only while the field is empty and cleared as soon as text exists.
            if (TextUtils.isEmpty(address.getText())) {
                address.setHint(getString(R.string.address_setting_hint));
            } else {
                address.setHint("");
            }
            if (checkEditNull()) {
                done.setEnabled(true);
                done.setBackgroundColor(Color.parseColor("#ff6633"));
            } else {
                done.setEnabled(false);
                done.setBackgroundColor(Color.parseColor("#cdcdcd"));
            }
            address_line.setBackgroundColor(Color.BLACK);
            error_addr.setVisibility(View.GONE);

            // Same cut-and-move-cursor approach as the phone field, capping the text at 50
            // characters.
            if (address.getText().length() > 50) {
                address.setText(address.getText().toString().substring(0,50));
                address.setSelection(address.getText().toString().length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_address_edit);
        statisticsEvent(this,"page_addNewAddr");
        init();
    }


    /**
     * Order matters: views must be found before bindViewEvent attaches listeners to them, and
     * provinces must be loaded before setUpWheelData reads it.
     */
    void init() {
        initCommon();
        initActionBar(R.string.user_address_create_title, R.string.mall_home_nav, getWindow().getDecorView());
        bindViewEvent();
        initAddressViewData();
        setUpWheelData();
    }

    private void bindViewEvent() {
        done.setOnClickListener(this);
        addr_done.setOnClickListener(this);
        addr_cancel.setOnClickListener(this);
        selece_addr_view.setOnClickListener(this);
        name.addTextChangedListener(nameWatcher);
        phone.addTextChangedListener(phoneTextWatcher);
        address.addTextChangedListener(addrTextWatcher);
        address.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});
        setEditTextStatusChangedListener();
        setNameEditFilters();
        setAddressEditFilters();
        setUpWheelListener();
    }

    private void initCommon() {
        name = (EditText) findViewById(R.id.name);
        phone = (EditText) findViewById(R.id.phone);
        address = (EditText) findViewById(R.id.address);
        done = (TextView) findViewById(R.id.done);
        error_addr = (TextView) findViewById(R.id.error_addr);
        error_name = (TextView) findViewById(R.id.error_name);
        error_phone = (TextView) findViewById(R.id.error_phone);

        name_line = findViewById(R.id.name_line);
        phone_line = findViewById(R.id.phone_line);
        address_line = findViewById(R.id.address_line);

        address_view = findViewById(R.id.address_view);
        addr_cancel = (TextView) findViewById(R.id.addr_cancel);
        addr_done = (TextView) findViewById(R.id.addr_done);

        wheel_address = findViewById(R.id.wheel_address);
        selece_addr_view = findViewById(R.id.selece_addr_view);
        select_addr = (TextView) findViewById(R.id.select_addr);
        wheel_province = (WheelView) wheel_address.findViewById(R.id.wheel_province);
        wheel_city = (WheelView) wheel_address.findViewById(R.id.wheel_city);
        wheel_district = (WheelView) wheel_address.findViewById(R.id.wheel_district);
    }

    private void initAddressViewData() {
        // If parsing yields null, setUpWheelData skips the wheels and bindAddressSelect leaves
        // every region name empty.
        String addressJson = AddressDataLoader.readAsset(this, "addressDict.json");
        provinces = AddressDataLoader.parseProvinces(addressJson,this);
    }

    /**
     * Replaces the name field's filters with one LengthInputFilter whose ASCII and Chinese limits
     * are both 10.
     */
    private void setNameEditFilters() {
        LengthInputFilter inputFilter = new LengthInputFilter();
        inputFilter.setAsciiMaxLength(10);
        inputFilter.setChineseMaxLength(10);
        InputFilter[] inputFilters = {inputFilter};
        name.setFilters(inputFilters);
    }

    /**
     * Gives the address field a single LengthInputFilter with both limits at 120.
     */
    private void setAddressEditFilters() {
        LengthInputFilter inputFilter = new LengthInputFilter();
        inputFilter.setAsciiMaxLength(120);
        inputFilter.setChineseMaxLength(120);
        InputFilter[] inputFilters = {inputFilter};
        address.setFilters(inputFilters);
    }

    /**
     * The three listeners differ only in the index they pass: 0 for name, 1 for phone, 2 for
     * address; gaining focus highlights that field's underline.
     */
    private void setEditTextStatusChangedListener() {
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    resetLineColorStatus(0);
            }

        };

        View.OnFocusChangeListener onFocusChangeListener2 = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    resetLineColorStatus(1);
            }

        };

        View.OnFocusChangeListener onFocusChangeListener3 = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    resetLineColorStatus(2);
            }

        };
        name.setOnFocusChangeListener(onFocusChangeListener);
        phone.setOnFocusChangeListener(onFocusChangeListener2);
        address.setOnFocusChangeListener(onFocusChangeListener3);
    }

    /**
     * All three underlines go back to the neutral colour first, so at most one is highlighted; any
     * status other than 0, 1 or 2 leaves all three neutral.
     */
    private void resetLineColorStatus(int status) {
        name_line.setBackgroundColor(Color.parseColor("#eaeaea"));
        phone_line.setBackgroundColor(Color.parseColor("#eaeaea"));
        address_line.setBackgroundColor(Color.parseColor("#eaeaea"));
        switch (status) {
            case 0:
                name_line.setBackgroundColor(Color.BLACK);
                break;
            case 1:
                phone_line.setBackgroundColor(Color.BLACK);

                break;
            case 2:
                address_line.setBackgroundColor(Color.BLACK);
                break;

            default:
                break;
        }
    }

    /**
     * The dialog is hidden whether or not validation passed; a failed check only shows a toast and
     * sends nothing.
     */
    private void goToCreate() {
        if (checkData()) {
            requestCreateItem();
        }
        hideCustomNormalDialog();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.name:
                resetLineColorStatus(0);
                break;
            case R.id.address:
                resetLineColorStatus(2);
                break;
            case R.id.phone:
                resetLineColorStatus(1);
                break;
            case R.id.done:
                goToCreate();
                statisticsEvent(this, "addNewAddr_confirm_btn");
                break;
            case R.id.selece_addr_view: // 选择地区
                showSelectAddressView();
                break;
            // Hides the panel, then turns the current wheel indices into region ids, names and the
            // label text.
            case R.id.addr_done:
                hideSelectAddressView();
                bindAddressSelect();
                break;
            // Cancel leaves the previous region ids, names and label untouched.
            case R.id.addr_cancel:
                // 取消
                hideSelectAddressView();
                break;
            default:
                break;
        }
    }

    /**
     * Clears every level first so a level missing from the tree cannot keep the value of an
     * earlier selection.
     */
    private void resetAddress () {
        provience = "";
        city = "";
        country = "";
        provienceName = "";
        cityName = "";
        countryName = "";
    }
    private void bindAddressSelect() {
        resetAddress();
        // Each level is guarded by its own null and size checks; a province whose city list is
        // null gets its id and name set while city and country stay empty.
        if (provinces !=null && provinces.size()>pCurrent && provinces.get(pCurrent)!=null) {
            provienceName = provinces.get(pCurrent).getName();
            provience = provinces.get(pCurrent).getId();
        }
        if (provinces !=null && provinces.size()>pCurrent && provinces.get(pCurrent)!=null && provinces.get(pCurrent).getCity() !=null
                && provinces.get(pCurrent).getCity().size() > cCurrent) {
            cityName = provinces.get(pCurrent).getCity().get(cCurrent).getName();
            city = provinces.get(pCurrent).getCity().get(cCurrent).getId();
        }
        if (provinces !=null && provinces.size()>pCurrent && provinces.get(pCurrent) !=null && provinces.get(pCurrent).getCity() !=null
                && provinces.get(pCurrent).getCity().size() > cCurrent &&
                provinces.get(pCurrent).getCity().get(cCurrent).getDistrict() !=null && provinces.get(pCurrent).getCity().get(cCurrent).getDistrict().size() > dCurrent) {
            countryName = provinces.get(pCurrent).getCity().get(cCurrent).getDistrict().get(dCurrent).getName();
            country = provinces.get(pCurrent).getCity().get(cCurrent).getDistrict().get(dCurrent).getId();
        }
        // The label is built as province/city/district; names A, B and C give "A/B/C", and a
        // missing district gives "A/B".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(provienceName)) {
            sb.append(provienceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            sb.append("/").append(cityName);
        } else {
            cityName = "";
            sb.append("");
        }
        if (!TextUtils.isEmpty(countryName)) {
            sb.append("/").append(countryName);
        } else {
            countryName = "";
            sb.append("");
        }


        // When every name is empty the label keeps its earlier text, either the hint or a previous
        // selection.
        if (!TextUtils.isEmpty(sb.toString())) {
            select_addr.setText(sb.toString());
        }
    }

    /**
     * Trimming means a field holding only spaces counts as empty.
     */
    private boolean checkEditNull() {

        boolean b = (!TextUtils.isEmpty(name.getText().toString().trim()))
                && !TextUtils.isEmpty(phone.getText().toString().trim())
                && !TextUtils.isEmpty(address.getText().toString().trim());
        return b;
    }

    /**
     * Checks run in order and only the first failure is toasted: empty name, empty phone, phone
     * length not 11, no region chosen, empty street address, then fewer than four Chinese
     * characters in it.
     */
    private boolean checkData() {
        boolean b = false;
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            toast(getString(R.string.user_address_name__null_error));
        } else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            toast(getString(R.string.user_address_phone_null_error));
        } else if (phone.getText().toString().trim().length() !=11) {
            toast(getString(R.string.user_address_phone_num_error));
            statisticsEvent(this, "addNewAddr_mobileNum_error");
            phone_line.setBackgroundColor(Color.RED);
        } else if (!TextUtils.isEmpty(select_addr.getText()) && !select_addr.getText().equals(getString(R.string.address_select_hint))){
            if (TextUtils.isEmpty(address.getText().toString().trim())) {
                toast(getString(R.string.user_address_address_null_error));
            } else if (!minAddressChineseLength(address.getText().toString())) {
                toast(getString(R.string.address_4_chinese_error));
            }else {
                b = true;
            }
        } else {
            toast("请选择所在区域");
        }

        return b;
    }

    /**
     * Counts characters in the CJK unified ideograph range one at a time; two ideographs followed
     * by digits count as 2 and return false, while four or more return true whatever else the text
     * holds.
     */
    private boolean minAddressChineseLength(String addr) {
        boolean b = false;
        int length = 0;
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        for (int i = 0; i < addr.length();i++) {
            String item = String.valueOf(addr.charAt(i));
            Matcher matcher = pattern.matcher(item);
            if (matcher.find()) {
                length ++;
            }
        }
        if (length >=4) {
            b =true;
        }
        return b;
    }

    /**
     * EventBus delivers CreateUserAddressResponse here on the main thread, and processing goes on
     * only when handleError returns true. The page closes only when the returned UserAddress has
     * data; a null result shows no message and keeps the form open.
     */
    public void onEventMainThread(CreateUserAddressResponse e) {
        hideLoadingDialog();
        if (handleError(e)) {
            UserAddress address = (UserAddress) e.result.data;
            if (address != null) {
                if (address.getData() == null) {
                    toast("添加失败");
                } else {
                    toast(getString(R.string.user_address_create_success));
                    finish();
                }

            }
        }
    }

    /**
     * Sends the untrimmed field text, although checkData tested the trimmed text; the loading
     * dialog shown at the end is hidden in onEventMainThread.
     */
    private void requestCreateItem() {
        CreateUserAddressRequest request = new CreateUserAddressRequest(this);
        String addr = address.getText().toString();
        request.add("version", "1.0")
                .add("consigneeAddress", addr)
                .add("izDefault", false)
                .add("consigneeName", name.getText().toString())
                .add("consigneeMobile", phone.getText().toString())
                .add("provience",provience)
                .add("city",city)
                .add("county",country);
        // Attaches the current user from user() to the request before it is posted.
        request.ext(user());
        EventBus.getDefault().post(request);
        showLoadingDialog(R.string.loading);

    }

    private void setUpWheelListener() {
        wheel_province.addChangingListener(this);
        wheel_district.addChangingListener(this);
        wheel_city.addChangingListener(this);
    }

    /**
     * A province move rebuilds the cities, which in turn rebuilds the districts; a city move
     * rebuilds only the districts; a district move just records its index. The update methods read
     * the wheels' current items rather than newValue.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == wheel_province) {
            updateCities();
        } else if (wheel == wheel_city) {
            updateDistrict();
        } else if (wheel == wheel_district) {
            dCurrent = newValue;
        }
    }

    /**
     * With no province data the wheels get no adapters and stay empty.
     */
    private void setUpWheelData() {
        if (provinces != null) {
            AddressWheelAdapter  provinceAdapter = new AddressWheelAdapter(this, provinces);
            provinceAdapter.setItemLayout(R.layout.wt_wheel_address_item);
            provinceAdapter.setItemTextId(R.id.content);
            provinceAdapter.setItemTextColor(Color.parseColor("#333333"));
            wheel_province.setViewAdapter(provinceAdapter);
            wheel_province.setWheelBackground(R.drawable.bg_wheel_address_white);
            wheel_province.setWheelForeground(R.drawable.bg_wheel_address_white);
            wheel_province.setVisibleItems(5);
            wheel_province.setShadowColors(Color.parseColor("#44ffffff"), Color.parseColor("#44ffffff"), 0);
            wheel_city.setVisibleItems(5);
            wheel_city.setWheelBackground(R.drawable.bg_wheel_address_white);
            wheel_city.setWheelForeground(R.drawable.bg_wheel_address_white);

            wheel_city.setShadowColors(Color.parseColor("#44ffffff"), Color.parseColor("#44ffffff"), 0);
            wheel_district.setVisibleItems(5);

            wheel_district.setWheelBackground(R.drawable.bg_wheel_address_white);
            wheel_district.setWheelForeground(R.drawable.bg_wheel_address_white);

            wheel_district.setShadowColors(Color.parseColor("#44ffffff"), Color.parseColor("#44ffffff"), 0);

            // updateCities already ends by calling updateDistrict, so the district wheel is built
            // a second time here from the same indices.
            updateCities();
            updateDistrict();
        }
    }

    private void updateCities() {
        // The province index comes straight from the wheel, so it always matches what is
        // displayed.
        pCurrent = wheel_province.getCurrentItem();
        List<DMInsuranceAddressCity> cities = new ArrayList<>();
        if (provinces !=null && provinces.size() > pCurrent && provinces.get(pCurrent) !=null) {
            cities = provinces.get(pCurrent).getCity();
        }
        // pad with blank entries so the wheel is never empty
        if(cities == null || cities.size() == 0){
            // These blank rows exist only in the adapter; bindAddressSelect reads the provinces
            // tree, so an empty city list still yields an empty city name and id.
            cities = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                DMInsuranceAddressCity item = new DMInsuranceAddressCity();
                item.setName("");
                cities.add(item);
            }
        }

        AddressWheelAdapter  cityAdapter = new AddressWheelAdapter(this, cities);
        cityAdapter.setItemLayout(R.layout.wt_wheel_address_item);
        cityAdapter.setItemTextId(R.id.content);
        cityAdapter.setItemTextColor(Color.parseColor("#333333"));
        wheel_city.setViewAdapter(cityAdapter);
        // Resetting to the first city makes updateDistrict read index 0, which exists in any new
        // list.
        wheel_city.setCurrentItem(0);
        updateDistrict();
    }

    private void updateDistrict() {
        // Both indices are re-read here because this method also runs directly from a city wheel
        // change.
        pCurrent = wheel_province.getCurrentItem();
        cCurrent = wheel_city.getCurrentItem();
        List<DMInsuranceAddressDistrict> districtList = new ArrayList<>();
        if (provinces !=null && provinces.size() > pCurrent && provinces.get(pCurrent) !=null
                && provinces.get(pCurrent).getCity() !=null && provinces.get(pCurrent).getCity().size() > cCurrent
                && provinces.get(pCurrent).getCity().get(cCurrent) !=null) {
            districtList = provinces.get(pCurrent).getCity().get(cCurrent).getDistrict();
        }
        // pad with blank entries so the wheel is never empty
        if(districtList == null || districtList.size() == 0){
            districtList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                DMInsuranceAddressDistrict item = new DMInsuranceAddressDistrict();
                item.setName("");
                districtList.add(item);
            }
        }
        AddressWheelAdapter districtAdapter = new AddressWheelAdapter(this, districtList);
        districtAdapter.setItemLayout(R.layout.wt_wheel_address_item);
        districtAdapter.setItemTextId(R.id.content);
        districtAdapter.setItemTextColor(Color.parseColor("#333333"));
        wheel_district.setViewAdapter(districtAdapter);
        wheel_district.setCurrentItem(0);

    }

    /**
     * Slides the panel up from one panel-height below into place over 500 ms; at the start it
     * becomes visible and the text fields are disabled so they cannot be edited while picking.
     * setFillAfter keeps the end position.
     */
    private void showSelectAddressView() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                address_view.setVisibility(View.VISIBLE);
                setViewEnable(false);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
            }

        });
        address_view.clearAnimation();
        address_view.startAnimation(animation);
    }

    /**
     * Slides the panel down by its own height; when the animation ends the panel is hidden, its
     * animation cleared so the kept offset is dropped, and the text fields enabled again.
     */
    private void hideSelectAddressView() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(500);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                address_view.setVisibility(View.GONE);
                address_view.clearAnimation();
                setViewEnable(true);
            }

        });
        address_view.clearAnimation();
        address_view.startAnimation(animation);
    }

    /**
     * Only the three text fields are toggled; the done button keeps whatever state the watchers
     * last gave it.
     */
    private void setViewEnable(boolean enable) {
        name.setEnabled(enable);
        address.setEnabled(enable);
        phone.setEnabled(enable);
    }

}
