/*
 * Shows a slide-up picker with two wheels: the first picks a province, and the second picks a city
 * within that province. setUpWheelData installs the province adapter, styles both wheels and fills
 * the city wheel. After that, turning the province wheel rebuilds the city wheel, and turning the
 * city wheel records both indexes. Pressing done resolves the names and ids from the stored
 * indexes, builds a "province/city" string, hands it to the listener and then slides the panel
 * away. Cancel only slides it away. show and hide animate the dialog panel, and hide sets the
 * whole view GONE when its slide ends.
 */
package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressCity;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceAddressProvince;
import com.garvifen.mobile.view.wheel.WheelView;
import com.garvifen.mobile.view.wheel.adapters.AddressWheelAdapter;
import com.garvifen.mobile.crowdfunding.xiaohuajia.widget.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Both wheels and both buttons report to this one instance. onChanged tells the wheels apart by
 * object identity, and onClick tells the buttons apart by view id.
 */
public class ProvincesAndCityView extends FrameLayout implements View.OnClickListener, OnWheelChangedListener {

    private WheelView provinceWheel;
    private WheelView cityWheel;

    private TextView doneButton;
    private TextView cancelButton;

    private OnAddressSelectListener selectListener;

    /**
     * Overlay behind the panel. show makes it visible at the start of the slide, and hide makes it
     * GONE when the slide ends.
     */
    private View hideView;
    /**
     * The panel that actually slides. Both animations run on it, not on the root view.
     */
    private View dialogView;

    /**
     * Callback interface for address selection.
     * 选择监听接口。
     */
    public interface OnAddressSelectListener {

        /**
         * index is the city wheel position last recorded in cityIndex. address is "province/city",
         * just the province name when the city name is empty, or an empty string when neither was
         * resolved.
         */
        void onAddressSelected(DMInsuranceAddressProvince province, int index, String address);
    }

    /**
     * Read by submitSelection. provinceIndex is refreshed whenever the city wheel is rebuilt, and
     * cityIndex only when the city wheel reports a change.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int defaultIndex = 0;

    // 当前选中的省市区名字和id。
    private String provinceId;
    private String cityId;
    private String areaId;

    private String provinceName;
    private String cityName;
    private String areaName;

    // 省市区数据源。
    private List<DMInsuranceAddressProvince> provinces;

    public ProvincesAndCityView(Context context) {
        super(context);
        initViews();
    }

    public ProvincesAndCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProvincesAndCityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化页面view。
     */
    private void initViews() {
        // Passing this as the root attaches the layout's children to this FrameLayout, so each
        // lookup below searches inside it.
        View view = inflate(getContext(), R.layout.provincess_city_wheel_view, this);
        provinceWheel = (WheelView) view.findViewById(R.id.wheel_province);
        cityWheel = (WheelView) view.findViewById(R.id.wheel_city);

        doneButton = (TextView) view.findViewById(R.id.done);
        cancelButton = (TextView) view.findViewById(R.id.cancel);
        hideView = view.findViewById(R.id.hide_view);
        dialogView = view.findViewById(R.id.dialog_view);

        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Listeners are bound at construction, before any data exists. Events that arrive before
        // setUpWheelData still land in code that guards against a null province list.
        bindWheelListeners();
    }

    /**
     * 给滚轮绑定监听。
     */
    private void bindWheelListeners() {
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
    }

    /**
     * 设置省市区数据，并更新UI。
     * 
     * @param provinces
     *            省市区数据源。
     */
    public void setUpWheelData(List<DMInsuranceAddressProvince> provinces) {
        // A null list is stored as is and leaves both wheels untouched. Later submits then skip
        // the lookup and report nothing.
        this.provinces = provinces;
        if (this.provinces != null) {
            AddressWheelAdapter provinceAdapter = new AddressWheelAdapter<DMInsuranceAddressProvince>(getContext(), this.provinces);
            provinceAdapter.setItemResource(R.layout.wt_wheel_address_item);
            provinceAdapter.setItemTextResource(R.id.content);
            provinceAdapter.setTextColor(Color.parseColor("#333333"));
            provinceWheel.setViewAdapter(provinceAdapter);

            provinceWheel.setWheelBackground(R.drawable.bg_wheel_address_white);
            provinceWheel.setWheelForeground(R.drawable.bg_wheel_address_white);
            // Both wheels show five rows and use the same background, foreground and translucent
            // white shadows, so the two columns look alike.
            provinceWheel.setVisibleItems(5);
            provinceWheel.setShadowColor(Color.parseColor("#44ffffff"), Color.parseColor("#44ffffff"), 0);
            cityWheel.setVisibleItems(5);
            cityWheel.setWheelBackground(R.drawable.bg_wheel_address_white);
            cityWheel.setWheelForeground(R.drawable.bg_wheel_address_white);
            cityWheel.setShadowColor(Color.parseColor("#44ffffff"), Color.parseColor("#44ffffff"), 0);
            // Fills the city column for whichever province the wheel currently shows.
            updateCityWheel();
        }
    }

    /**
     * 更新城市view数据。
     */
    private void updateCityWheel() {
        // Refreshing provinceIndex here keeps the submitted province in step with the visible
        // province row.
        provinceIndex = provinceWheel.getCurrentItem();
        List cities = new ArrayList<DMInsuranceAddressCity>();
        // Guards against an index past the end and a null entry. In either case cities stays an
        // empty list.
        if (provinces != null && provinces.size() > provinceIndex && provinces.get(provinceIndex) != null) {
            cities = provinces.get(provinceIndex).getCity();
        }

        // 没有城市数据时，填充空白项。
        if (cities == null) {
            cities = new ArrayList<DMInsuranceAddressCity>();
        }
        // With no cities, ten entries with empty names are added so the wheel still has rows to
        // draw.
        if (cities.size() == 0) {
            for (int i = 0; i < 10; i++) {
                DMInsuranceAddressCity city = new DMInsuranceAddressCity();
                city.setName("");
                cities.add(city);
            }
        }
        AddressWheelAdapter cityAdapter = new AddressWheelAdapter<DMInsuranceAddressCity>(getContext(), cities);
        cityAdapter.setItemResource(R.layout.wt_wheel_address_item);
        cityAdapter.setItemTextResource(R.id.content);
        cityAdapter.setTextColor(Color.parseColor("#333333"));
        cityWheel.setViewAdapter(cityAdapter);
        // Every rebuild starts the city column at its first row.
        cityWheel.setCurrentItem(0);
    }

    private void saveWheelIndexes() {
        provinceIndex = provinceWheel.getCurrentItem();
        cityIndex = cityWheel.getCurrentItem();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            updateCityWheel();
        } else if (wheel == cityWheel) {
            saveWheelIndexes();
        }
    }

    @Override
    public void onClick(View v) {
        // The selection is submitted before the hide animation starts, so the listener gets the
        // values while the panel is still sliding out.
        if (v.getId() == R.id.done) {
            submitSelection();
            hide();
        } else if (v.getId() == R.id.cancel) {
            hide();
        }

    }

    /**
     * 提交地址选择结果。
     */
    private void submitSelection() {
        // Clearing first means a province with no matching city yields an empty city name instead
        // of the previous pick's city.
        resetSelection();
        if (provinces != null && provinces.size() > provinceIndex && provinces.get(provinceIndex) != null) {
            provinceName = provinces.get(provinceIndex).getName();
            provinceId = provinces.get(provinceIndex).getId();
            // The city lookup runs only when the stored city index is inside the current
            // province's city list.
            if (provinces.get(provinceIndex).getCity() != null && provinces.get(provinceIndex).getCity().size() > cityIndex) {
                cityName = provinces.get(provinceIndex).getCity().get(cityIndex).getName();
                cityId = provinces.get(provinceIndex).getCity().get(cityIndex).getId();
            }
        }

        StringBuilder sb = new StringBuilder();
        // Example: "Guangdong" with "Shenzhen" gives "Guangdong/Shenzhen". With an empty city name
        // it gives "Guangdong". With an empty province but a city it gives "/Shenzhen".
        if (!TextUtils.isEmpty(provinceName)) {
            sb.append(provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            sb.append("/").append(cityName);
        } else {
            // A null city name from the data is normalized to an empty string here.
            cityName = "";
            sb.append("");
        }

        // The listener is called only when the province index is in range. setSelect must have
        // been called before done is pressed, because selectListener is used without a null check.
        if (provinces != null && provinces.size() > provinceIndex) {
            selectListener.onAddressSelected(provinces.get(provinceIndex), cityIndex, sb.toString());
        }
    }

    public void setSelect(OnAddressSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 重置（清空）地址选择数据。
     */
    private void resetSelection() {
        provinceId = "";
        cityId = "";
        areaId = "";

        provinceName = "";
        cityName = "";
        areaName = "";
    }

    /**
     * Slides the dialog down by its own height over 500 ms. The overlay, dialog and root are set
     * GONE, and the animation cleared, when the slide ends.
     */
    public void hide() {
        TranslateAnimation down = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        down.setDuration(500);
        // With fill-after, the panel stays at its slid-out offset until the end callback hides it
        // and clears the animation.
        down.setFillAfter(true);
        down.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideView.setVisibility(View.GONE);
                dialogView.setVisibility(View.GONE);
                setVisibility(View.GONE);
                // Clearing the animation drops the filled-after offset, so the next show starts
                // from the panel's layout position.
                dialogView.clearAnimation();
                setViewEnable(true);
            }
        });

        // Clearing first cancels any slide still running before the new one starts.
        dialogView.clearAnimation();
        dialogView.startAnimation(down);

    }

    public void show() {
        // The root must be visible before the animation starts, otherwise the panel is not drawn
        // while it slides.
        setVisibility(View.VISIBLE);
        // Slides from one panel height below its position up to its layout position over 500 ms.
        // Fill-after holds the end state.
        TranslateAnimation up = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        up.setDuration(500);
        up.setFillAfter(true);
        up.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The overlay and panel become visible only when the slide begins, which undoes
                // the GONE states left by hide.
                hideView.setVisibility(View.VISIBLE);
                dialogView.setVisibility(View.VISIBLE);
                setViewEnable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        dialogView.clearAnimation();
        dialogView.startAnimation(up);
    }

    private void setViewEnable(boolean enable) {
    }
}
