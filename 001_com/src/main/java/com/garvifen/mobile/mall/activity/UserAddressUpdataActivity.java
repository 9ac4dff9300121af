/*
 * Edits an existing delivery address. Launch extras fill the screen; the user changes name, phone
 * and street text and picks a province, city and district on three linked wheels; a confirm tap
 * validates the form and posts an update request on EventBus. Region data is parsed once from a
 * bundled JSON asset into a province list with cities and districts nested inside. The indices
 * pCurrent, cCurrent and dCurrent point into that tree and are shared by the wheel handlers, the
 * preselection lookups and bindAddressSelect. The server reply arrives in onEventMainThread, which
 * closes the screen on success.
 */
package com.garvifen.mobile.mall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.event.request.UpdataUserAddressRequest;
import com.garvifen.event.response.UpdateUserAddressResponse;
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

public class UserAddressUpdataActivity extends MallBaseActivity implements View.OnClickListener, OnWheelChangedListener {
    private View wheel_address;
    View address_line;

    EditText name;
    EditText phone;
    EditText address;

    private TextView select_addr;
    TextView done;
    TextView error_addr;
    TextView error_name;
    TextView error_phone;

    View name_line;
    View phone_line;
    private View address_view;
    private View selece_addr_view;

    private TextView addr_cancel;
    private TextView addr_done;

    private String nameText;
    private String phoneNo;
    private String addrText;
    private String provinceText;
    private String cityText;
    private String townText;
    private String countryText;

    /**
     * Record id of the address being edited, sent back as "id" in the update request.
     */
    private String id;
    /**
     * Raw default flag from the launch extras; requestUpdateItem turns it into the boolean
     * izDefault.
     */
    private String isDefault;

    /**
     * Region ids, first from the launch extras and later from bindAddressSelect; they are sent as
     * provience, city and county.
     */
    private String provience;
    private String city;
    private String country;

    /**
     * Display names of the chosen regions, joined with "/" into the select_addr label.
     */
    private String provienceName;
    private String cityName;
    private String countryName;

    private List<DMInsuranceAddressProvince> provinces;

    private WheelView wheel_province;
    private WheelView wheel_city;
    private WheelView wheel_district;

    /**
     * Indices into provinces, into the selected province's city list and into that city's district
     * list. updateCities, updateDistrict and onChanged keep them in step with the wheels.
     */
    private int pCurrent = 0;
    private int cCurrent = 0;
    private int dCurrent = 0;

    /**
     * Intent extra keys; parseIntent reads the values it needs under these names.
     */
    public static String INTENT_NAME = "name";
    public static String INTENT_ADDRESS = "address";
    public static String INTENT_PHONE = "phone";
    public static String INTENT_ID = "intent_id";
    public static String INTENT_DEFAULT = "isDefault";
    public static String INTENT_PROVINCE = "province";
    public static String INTENT_CITY = "city";
    public static String INTENT_TOWN = "town";
    public static String INTENT_COUNTRY = "country";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_user_address_edit);
        statisticsEvent(this, "page_editAddr");
        init();
    }

    /**
     * Order matters here. Views must be found before listeners attach, and the province tree must
     * be loaded before the wheel adapters are built. Extras must be parsed before bindViewData,
     * because it reads the parsed fields and moves the already-populated wheels to the matching
     * entries.
     */
    void init() {
        initCommon();
        initActionBar(R.string.user_address_update_title, R.string.mall_home_nav, getWindow().getDecorView());
        bindViewEvent();
        initAddressViewData();
        setUpWheelData();
        parseIntent();
        bindViewData();
    }

    private void bindViewEvent() {
        done.setOnClickListener(this);
        addr_done.setOnClickListener(this);
        addr_cancel.setOnClickListener(this);
        selece_addr_view.setOnClickListener(this);

        // Each watcher recomputes whether all three fields are filled and enables or greys out the
        // confirm button to match.
        name.addTextChangedListener(nameWatcher);
        phone.addTextChangedListener(phoneTextWatcher);
        address.addTextChangedListener(addrTextWatcher);

        address.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Swallow the Enter key so the address stays on one line
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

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
        // Reads addressDict.json from assets and parses it into the province tree. If the result
        // is null, setUpWheelData and setAddressDialogDefaultData return early and the wheels stay
        // empty.
        String text = AddressDataLoader.readAsset(this, "addressDict.json");
        provinces = AddressDataLoader.parseProvinces(text, this);
    }

    private void setNameEditFilters() {

        // Caps the name through LengthInputFilter, with both its ASCII and Chinese limits set to
        // 10.
        LengthInputFilter mInputFilter = new LengthInputFilter();
        mInputFilter.setAsciiMaxLength(10);
        mInputFilter.setChineseMaxLength(10);
        InputFilter[] filters = {mInputFilter};
        name.setFilters(filters);

    }

    private void setAddressEditFilters() {
        // Caps the address through LengthInputFilter, with both limits set to 120. The address
        // watcher also cuts the text to 50 characters.
        LengthInputFilter mInputFilter = new LengthInputFilter();
        mInputFilter.setAsciiMaxLength(120);
        mInputFilter.setChineseMaxLength(120);
        InputFilter[] filters = {mInputFilter};
        address.setFilters(filters);
    }

    /**
     * Gaining focus darkens the underline of the focused field; losing focus changes nothing, so
     * the last focused line stays dark until another field takes focus.
     */
    private void setEditTextStatusChangedListener() {
        name.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetLineColorStatus(0);
                }
            }
        });

        phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetLineColorStatus(1);
                }
            }
        });

        address.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetLineColorStatus(2);
                }
            }
        });
    }

    /**
     * Resets all three underlines to light grey, then blackens one: 0 for name, 1 for phone, 2 for
     * address. Any other value leaves all three grey.
     */
    private void resetLineColorStatus(int position) {

        name_line.setBackgroundColor(Color.parseColor("#eaeaea"));
        phone_line.setBackgroundColor(Color.parseColor("#eaeaea"));
        address_line.setBackgroundColor(Color.parseColor("#eaeaea"));

        switch (position) {
            case 0:
                name_line.setBackgroundColor(Color.BLACK);
                break;

            case 1:
                phone_line.setBackgroundColor(Color.BLACK);
                break;

            case 2:
                address_line.setBackgroundColor(Color.BLACK);
                break;
        }
    }

    /**
     * Only non-empty values are written, so fields keep their layout defaults when an extra was
     * absent. The name cursor is moved to the end of the prefilled text.
     */
    private void bindViewData() {
        if (!TextUtils.isEmpty(nameText)) {
            name.setText(nameText);
            name.setSelection(nameText.length());
        }
        if (!TextUtils.isEmpty(phoneNo)) {
            phone.setText(phoneNo);
        }
        if (!TextUtils.isEmpty(addrText)) {
            address.setText(addrText);
        }


        setAddressDialogDefaultData();

        // Set last so the button ends enabled. The watchers are already attached, and each setText
        // above runs them while the other fields may still be empty, which can disable the button.
        done.setEnabled(true);
        done.setBackgroundColor(Color.parseColor("#ff6633"));
    }

    /**
     * Preselects the wheels and builds the region label from the parsed ids. Province must be
     * resolved before city, and city before district, because each lookup reads the index the
     * previous step stored.
     */
    private void setAddressDialogDefaultData() {
        if (provinces == null) {
            return;
        }

        StringBuilder sb = new StringBuilder("");
        if (!TextUtils.isEmpty(provience)) {
            pCurrent = checkProvincesIndex(provience);
            if (!TextUtils.isEmpty(provienceName)) {
                sb.append(provienceName);
            }

            wheel_province.setCurrentItem(pCurrent);
        }
        if (!TextUtils.isEmpty(city)) {
            cCurrent = checkCitiesIndex(city);
            if (!TextUtils.isEmpty(cityName)) {
                sb.append("/").append(cityName);
            }
            wheel_city.setCurrentItem(cCurrent);
        }
        if (!TextUtils.isEmpty(country)) {
            dCurrent = checkCountryIndex(country);
            if (!TextUtils.isEmpty(countryName)) {
                sb.append("/").append(countryName);
            }
            wheel_district.setCurrentItem(dCurrent);
        }

        // If no id matched a name, the label keeps its layout text. checkData treats that text as
        // "no region chosen" when it equals the select hint.
        if (!TextUtils.isEmpty(sb.toString())) {
            select_addr.setText(sb.toString());
        }
    }

    /**
     * Linear search by id that also records the matched province's name. No match returns 0, so
     * the first province is preselected while provienceName keeps its old value, null at first,
     * and nothing is appended for it.
     */
    private int checkProvincesIndex(String id) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getId().equals(id)) {
                provienceName = provinces.get(i).getName();
                return i;
            }
        }

        return 0;
    }

    /**
     * Searches the cities of the province at pCurrent, so it must run after pCurrent is set. A
     * missing list or no match gives 0.
     */
    private int checkCitiesIndex(String id) {
        if (provinces.size() > pCurrent && provinces.get(pCurrent) != null && provinces.get(pCurrent).getCity() != null) {
            for (int j = 0; j < provinces.get(pCurrent).getCity().size(); j++) {
                if (provinces.get(pCurrent).getCity().get(j).getId().equals(id)) {
                    cityName = provinces.get(pCurrent).getCity().get(j).getName();
                    return j;
                }
            }
        }

        return 0;
    }

    /**
     * Searches the districts of the city at pCurrent/cCurrent. Each level is size- and
     * null-checked before indexing, and a failed check or no match returns 0.
     */
    private int checkCountryIndex(String id) {

        if (provinces.size() > pCurrent && provinces.get(pCurrent) != null && provinces.get(pCurrent).getCity() != null
                && provinces.get(pCurrent).getCity().size() > cCurrent && provinces.get(pCurrent).getCity().get(cCurrent) != null
                && provinces.get(pCurrent).getCity().get(cCurrent).getDistrict() != null) {
            for (int k = 0; k < provinces.get(pCurrent).getCity().get(cCurrent).getDistrict().size(); k++) {
                if (provinces.get(pCurrent).getCity().get(cCurrent).getDistrict().get(k).getId().equals(id)) {
                    countryName = provinces.get(pCurrent).getCity().get(cCurrent).getDistrict().get(k).getName();
                    return k;
                }
            }
        }

        return 0;
    }

    private void parseIntent() {
        // Each extra is copied only when non-empty, so an absent or empty extra leaves its field
        // null. The region checks in setAddressDialogDefaultData then skip that level.
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_NAME))) {
                nameText = getIntent().getStringExtra(INTENT_NAME);
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_PHONE))) {
                phoneNo = getIntent().getStringExtra(INTENT_PHONE);
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_ADDRESS))) {
                addrText = getIntent().getStringExtra(INTENT_ADDRESS);
            }

            if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_ID))) {
                id = getIntent().getStringExtra(INTENT_ID);
            }

            if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_DEFAULT))) {
                isDefault = getIntent().getStringExtra(INTENT_DEFAULT);
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_PROVINCE))) {
                provience = getIntent().getStringExtra(INTENT_PROVINCE);
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_CITY))) {
                city = getIntent().getStringExtra(INTENT_CITY);
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_COUNTRY))) {
                country = getIntent().getStringExtra(INTENT_COUNTRY);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Selection is two-step: selece_addr_view slides the wheel panel up, and only addr_done
        // copies the wheel positions into the address fields. addr_cancel hides the panel and
        // keeps the previous choice.
        switch (v.getId()) {
            case R.id.done:
                goToUpdate();
                statisticsEvent(this, "editAddr_confirm_btn");
                break;
            case R.id.selece_addr_view:
                showSelectAddressView();
                break;
            case R.id.addr_done:
                hideSelectAddressView();
                bindAddressSelect();
                break;
            case R.id.addr_cancel:
                hideSelectAddressView();
                break;
        }
    }

    private void goToUpdate() {
        if (checkData()) {
            requestUpdateItem();
        }
    }


    /**
     * Cleared first so a level missing from the new selection sends and shows an empty string
     * rather than the value from the earlier choice.
     */
    private void resetAddress() {
        provience = "";
        city = "";
        country = "";
        provienceName = "";
        cityName = "";
        countryName = "";
    }

    /**
     * Turns the current wheel indices into ids and names, filling each level only when the tree
     * has an entry at that index. For example, with pCurrent=2, cCurrent=0 and dCurrent=3, the ids
     * come from provinces[2], its city 0 and that city's district 3.
     */
    private void bindAddressSelect() {
        resetAddress();
        if (provinces != null && provinces.size() > pCurrent && provinces.get(pCurrent) != null) {
            provienceName = provinces.get(pCurrent).getName();
            provience = provinces.get(pCurrent).getId();
        }
        if (provinces != null && provinces.size() > pCurrent && provinces.get(pCurrent) != null && provinces.get(pCurrent).getCity() != null && provinces.get(pCurrent).getCity().size() > cCurrent) {
            cityName = provinces.get(pCurrent).getCity().get(cCurrent).getName();
            city = provinces.get(pCurrent).getCity().get(cCurrent).getId();
        }
        if (provinces != null && provinces.size() > pCurrent && provinces.get(pCurrent) != null && provinces.get(pCurrent).getCity() != null && provinces.get(pCurrent).getCity().size() > cCurrent
                && provinces.get(pCurrent).getCity().get(cCurrent).getDistrict() != null && provinces.get(pCurrent).getCity().get(cCurrent).getDistrict().size() > dCurrent) {
            countryName = provinces.get(pCurrent).getCity().get(cCurrent).getDistrict().get(dCurrent).getName();
            country = provinces.get(pCurrent).getCity().get(cCurrent).getDistrict().get(dCurrent).getId();
        }

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(provienceName)) {
            sb.append(provienceName);
        }
        // The separator is added only before a non-empty name. A province with blank placeholder
        // city and district entries therefore shows just the province name.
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
        if (!TextUtils.isEmpty(sb.toString())) {
            select_addr.setText(sb.toString());
        }
    }

    /**
     * The name watcher also hides the name error label on every change.
     */
    private TextWatcher nameWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            // Keeps at most 11 characters. Typing a twelfth character resets the text to its first
            // 11, and the setText call runs this watcher again with 11 characters, so the
            // truncation does not repeat.
            if (phone.getText().length() > 11) {
                phone.setText(phone.getText().toString().substring(0, 11));
                phone.setSelection(phone.getText().toString().length());
            }
            // Restores the black underline after checkData may have turned it red for a wrong
            // length.
            phone_line.setBackgroundColor(Color.BLACK);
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
            // The hint is cleared while text is present and restored when the field becomes empty.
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

            error_addr.setVisibility(View.GONE);
            // Same truncation pattern as the phone watcher, at 50 characters. The cursor is moved
            // to the end after the reset.
            if (address.getText().length() > 50) {
                address.setText(address.getText().toString().substring(0, 50));
                address.setSelection(address.getText().toString().length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * True only when name, phone and address all have non-whitespace text; a name of "   " counts
     * as empty.
     */
    private boolean checkEditNull() {
        return !(TextUtils.isEmpty(name.getText().toString().trim())
                || TextUtils.isEmpty(phone.getText().toString().trim())
                || TextUtils.isEmpty(address.getText().toString().trim()));
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false.
     * Passing needs a name, an 11-character trimmed phone, a chosen region, a non-empty address
     * and at least four ideographs in the address.
     */
    private boolean checkData() {
        boolean isSuccess = false;
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            toast(getString(R.string.user_address_name__null_error));
        } else if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            toast(getString(R.string.user_address_phone_null_error));
        } else if (phone.getText().toString().trim().length() != 11) {
            toast(getString(R.string.user_address_phone_num_error));
            statisticsEvent(this, "editAddr_mobileNum_error");
            phone_line.setBackgroundColor(Color.RED);
        } else if (TextUtils.isEmpty(select_addr.getText()) || select_addr.getText().equals(getString(R.string.address_select_hint))) {
            toast("请选择所在区域");
        } else if (TextUtils.isEmpty(address.getText().toString().trim())) {
            toast(getString(R.string.user_address_address_null_error));
        } else if (!minAddressChineseLength(address.getText().toString())) {
            toast(getString(R.string.address_4_chinese_error));
        } else {
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Tests each character alone against U+4E00–U+9FA5, the CJK Unified Ideographs range, and
     * counts matches. An address with three ideographs and any number of Latin letters or digits
     * returns false; four or more return true.
     */
    private boolean minAddressChineseLength(String str) {
        boolean isMoreLength = false;
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            Matcher m = p.matcher(String.valueOf(str.charAt(i)));
            if (m.find()) {
                length++;
            }
        }
        if (length >= 4) {
            isMoreLength = true;
        }
        return isMoreLength;
    }

    /**
     * EventBus calls this on the main thread for each UpdateUserAddressResponse while the activity
     * is registered. The loading dialog from requestUpdateItem is closed first. Success requires
     * handleError to return true and the UserAddress payload to carry non-null data; a null
     * payload shows no message.
     */
    public void onEventMainThread(UpdateUserAddressResponse event) {
        hideLoadingDialog();
        if (handleError(event)) {
            UserAddress userAddress = (UserAddress) event.result.data;
            if (userAddress != null) {
                if (userAddress.getData() == null) {
                    toast("修改失败");
                } else {
                    toast(getString(R.string.user_address_update_success));
                    finish();
                }
            }
        }
    }

    /**
     * Builds the update from the form fields and the region ids stored by bindAddressSelect or
     * parseIntent. It posts the request on EventBus and shows a loading dialog until
     * onEventMainThread hides it.
     */
    private void requestUpdateItem() {
        UpdataUserAddressRequest request = new UpdataUserAddressRequest(this);
        // True only when the isDefault extra is exactly "0"; null, empty or any other value sends
        // false.
        boolean isLocalDefault = !TextUtils.isEmpty(isDefault) && isDefault.equals("0");
        request
                .add("id", id)
                .add("consigneeAddress", address.getText().toString())
                .add("izDefault", isLocalDefault)
                .add("consigneeName", name.getText().toString())
                .add("consigneeMobile", phone.getText().toString())
                .add("provience", provience)
                .add("city", city)
                .add("county", country);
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
     * A province change rebuilds the city wheel, which in turn rebuilds the district wheel. A city
     * change rebuilds only the districts. The district wheel only records its position, since
     * bindAddressSelect reads dCurrent directly.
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
     * Only the province adapter is created here. The two chained update calls build the city and
     * district adapters for the province wheel's current position.
     */
    private void setUpWheelData() {
        if (provinces == null) {
            return;
        }
        AddressWheelAdapter provinceAdapter = new AddressWheelAdapter<DMInsuranceAddressProvince>(this, provinces);
        provinceAdapter.setItemResource(R.layout.wt_wheel_address_item);
        provinceAdapter.setItemTextResource(R.id.content);
        provinceAdapter.setTextColor(Color.parseColor("#333333"));
        wheel_province.setViewAdapter(provinceAdapter);
        wheel_province.setWheelBackground(R.drawable.bg_wheel_address_white);
        wheel_province.setWheelForeground(R.drawable.bg_wheel_address_white);
        wheel_province.setVisibleItems(5);
        wheel_province.setShadowColor(Color.parseColor("#44ffffff"), Color.parseColor("#44ffffff"), 0);
        wheel_city.setVisibleItems(5);
        wheel_city.setWheelBackground(R.drawable.bg_wheel_address_white);
        wheel_city.setWheelForeground(R.drawable.bg_wheel_address_white);
        wheel_city.setShadowColor(Color.parseColor("#44ffffff"), Color.parseColor("#44ffffff"), 0);
        wheel_district.setVisibleItems(5);
        wheel_district.setWheelBackground(R.drawable.bg_wheel_address_white);
        wheel_district.setWheelForeground(R.drawable.bg_wheel_address_white);
        wheel_district.setShadowColor(Color.parseColor("#44ffffff"), Color.parseColor("#44ffffff"), 0);
        updateCities();
        updateDistrict();

    }

    /**
     * Reads the province index from the wheel, shows that province's cities, resets the city wheel
     * to its first entry, and then refreshes the districts for that city.
     */
    private void updateCities() {
        pCurrent = wheel_province.getCurrentItem();
        List cities = new ArrayList<DMInsuranceAddressCity>();
        if (provinces != null && provinces.size() > pCurrent && provinces.get(pCurrent) != null && provinces.get(pCurrent).getCity() != null) {
            cities = provinces.get(pCurrent).getCity();
        }

        // An empty city list is padded with ten blank-named entries so the wheel has rows to draw.
        if (cities.size() == 0) {
            for (int i = 0; i < 10; i++) {
                DMInsuranceAddressCity city = new DMInsuranceAddressCity();
                city.setName("");
                cities.add(city);
            }
        }

        AddressWheelAdapter cityAdapter = new AddressWheelAdapter<DMInsuranceAddressCity>(this, cities);
        cityAdapter.setItemResource(R.layout.wt_wheel_address_item);
        cityAdapter.setItemTextResource(R.id.content);
        cityAdapter.setTextColor(Color.parseColor("#333333"));
        wheel_city.setViewAdapter(cityAdapter);
        wheel_city.setCurrentItem(0);
        updateDistrict();
    }

    /**
     * Re-reads both indices from their wheels, so it is correct whether called from updateCities
     * or from a city change. Both the list and the city entry are checked before indexing.
     */
    private void updateDistrict() {
        pCurrent = wheel_province.getCurrentItem();
        cCurrent = wheel_city.getCurrentItem();
        List districts = new ArrayList<DMInsuranceAddressDistrict>();
        if (provinces != null && provinces.size() > pCurrent && provinces.get(pCurrent) != null && provinces.get(pCurrent).getCity() != null && provinces.get(pCurrent).getCity().size() > cCurrent && provinces.get(pCurrent).getCity().get(cCurrent) != null) {
            districts = provinces.get(pCurrent).getCity().get(cCurrent).getDistrict();
        }

        // A null or empty district list is replaced with ten blank entries. bindAddressSelect then
        // reads a blank name and the label omits that level.
        if (districts == null || districts.size() == 0) {
            districts = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                DMInsuranceAddressDistrict district = new DMInsuranceAddressDistrict();
                district.setName("");
                districts.add(district);
            }
        }

        AddressWheelAdapter districtAdapter = new AddressWheelAdapter<DMInsuranceAddressDistrict>(this, districts);
        districtAdapter.setItemResource(R.layout.wt_wheel_address_item);
        districtAdapter.setItemTextResource(R.id.content);
        districtAdapter.setTextColor(Color.parseColor("#333333"));
        wheel_district.setViewAdapter(districtAdapter);
        wheel_district.setCurrentItem(0);

    }


    private void showSelectAddressView() {
        // Slides the panel from one full own-height below its position up to it over 500 ms.
        // fillAfter keeps it at the end position.
        TranslateAnimation showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnim.setDuration(500);
        showAnim.setFillAfter(true);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                address_view.setVisibility(View.VISIBLE);
                // The panel is made visible and the text fields disabled when the slide starts, so
                // the fields can't be edited while the wheels are up.
                setViewEnable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        address_view.clearAnimation();
        address_view.startAnimation(showAnim);
    }

    /**
     * The reverse slide, from the panel's position down by its own height.
     */
    private void hideSelectAddressView() {
        TranslateAnimation hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        hideAnim.setDuration(500);
        hideAnim.setFillAfter(true);
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is hidden and its kept transform cleared only when the slide ends,
                // then editing is re-enabled. Clearing before each start cancels any running
                // slide.
                address_view.setVisibility(View.GONE);
                address_view.clearAnimation();
                setViewEnable(true);
            }
        });
        address_view.clearAnimation();
        address_view.startAnimation(hideAnim);
    }

    /**
     * Toggles only the three text fields; the confirm button and region row are left as they are.
     */
    private void setViewEnable(boolean isEnable) {
        name.setEnabled(isEnable);
        address.setEnabled(isEnable);
        phone.setEnabled(isEnable);
    }
}
