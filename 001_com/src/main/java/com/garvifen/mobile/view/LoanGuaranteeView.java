/*
 * Shows the guarantee section of a loan detail. initViews inflates and attaches the layout, finds
 * the type label, the organisation area with its logo, and three description rows, and puts a
 * touch listener on the organisation area. bindData accepts only GuaranteeInfo and picks between
 * its corporation and corporationInfo sources. Either binder loads the logo, splits the
 * description into up to three rows and sets its own click listener on the organisation area,
 * replacing one given to bindClickListener. The type label is updated after either path.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.mobile.R;
import com.garvifen.model.BaseLoanDetailInfo;
import com.garvifen.model.CorporationNew;
import com.garvifen.model.CorporationNewInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LoanGuaranteeView extends BaseFrameLayout<BaseLoanDetailInfo> {
    public static final int GUARANTEE_TYPE_NONE = 0;
    private TextView guaranteeTypeText;
    private View guaranteeTypeDivider;
    private RelativeLayout orgArea;
    private ImageView orgLogo;
    private TextView descText1;
    private TextView descText2;
    private TextView descText3;
    private View descLayout1;
    private View descLayout2;
    private View descLayout3;
    private ImageView orgArrow;
    private View infoView;
    private View.OnClickListener clickListener;

    public LoanGuaranteeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LoanGuaranteeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoanGuaranteeView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.wt_loan_guarantee, null);
        addView(contentView);
        guaranteeTypeText = (TextView) contentView
                .findViewById(R.id.guarantee_type);
        guaranteeTypeDivider = (View) contentView
                .findViewById(R.id.guarantee_type_divider);
        orgArea = (RelativeLayout) contentView
                .findViewById(R.id.guarantee_org_area);
        orgArrow = (ImageView) contentView
                .findViewById(R.id.guarantee_arrow_right);
        orgLogo = (ImageView) contentView
                .findViewById(R.id.guarantee_organization_logo);
        descLayout1 = (View) contentView
                .findViewById(R.id.guarantee_desc_layout_1);
        descLayout2 = (View) contentView
                .findViewById(R.id.guarantee_desc_layout_2);
        descLayout3 = (View) contentView
                .findViewById(R.id.guarantee_desc_layout_3);
        descText1 = (TextView) contentView.findViewById(R.id.guarantee_desc_1);
        descText2 = (TextView) contentView.findViewById(R.id.guarantee_desc_2);
        descText3 = (TextView) contentView.findViewById(R.id.guarantee_desc_3);
        infoView = contentView.findViewById(R.id.guarantee_info_view);
        // The touch listener stays in place across binds; click listeners on this area are
        // replaced by each bind.
        orgArea.setOnTouchListener(new GuaranteeTouchListener(this));
    }

    @Override
    protected void bindClickListener(OnClickListener listener) {
        // A null listener, or a call made before initViews has set orgArea, is ignored.
        if (listener != null && orgArea != null) {
            orgArea.setOnClickListener(listener);
        }
    }

    @Override
    protected void bindData(BaseLoanDetailInfo dataList) {
        if (dataList != null && dataList instanceof GuaranteeInfo) {
            GuaranteeInfo info = (GuaranteeInfo) dataList;
            bindGuaranteeInfo(info);
        }
    }

    /**
     * A non-null status uses corporation alone, even if corporationInfo is present. A null status
     * prefers corporationInfo with a description, then corporation with an empty status. With no
     * source, infoView is hidden, and nothing in this class shows it again.
     */
    private void bindGuaranteeInfo(GuaranteeInfo info) {
        if (info.status != null) {
            if (info.corporation != null) {
                bindCorporation(info.corporation, info.title, info.status);
            } else {
                infoView.setVisibility(View.GONE);
            }
        } else if (info.corporationInfo != null && info.corporationInfo.description != null) {
            bindCorporationInfo(info.corporationInfo, info.title, info.status);
        } else if (info.corporation != null) {
            bindCorporation(info.corporation, info.title, "");
        } else {
            infoView.setVisibility(View.GONE);
        }
        updateGuaranteeTip2(info);
    }

    private void updateGuaranteeTip2(GuaranteeInfo info) {
        Logger2.log("loanType", "updateGuaranteeTip()," + "type: " + info.loanType);
        // An empty guarantee type leaves the label's earlier text.
        if (!TextUtils.isEmpty(info.guaranteeType)) {
            guaranteeTypeText.setText(info.guaranteeType);
        }
    }

    private void bindCorporation(CorporationNew cor, String title, String status) {
        // With no logo URI the whole organisation area is hidden and nothing here shows it again,
        // though its click listener is still set below.
        if (!TextUtils.isEmpty(cor.logoUri)) {
            ImageLoader.getInstance().displayImage(cor.logoUri, orgLogo);
        } else {
            orgArea.setVisibility(View.GONE);
        }

        orgArea.setOnClickListener(new GuaranteeOrgClickListener(this, cor, title));

        // Rows are reset first so a rebind with fewer parts leaves no stale rows visible.
        descLayout1.setVisibility(View.GONE);
        descLayout2.setVisibility(View.GONE);
        descLayout3.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(cor.description)) {
            // The full-width semicolon is tried first and the ASCII one only when that gives under
            // three parts. "a;b;c" then becomes three parts, but "a；b;c" gives two parts and is
            // re-split into "a；b" and "c". Trailing empty parts are dropped by split.
            String[] splitArray = cor.description.split("；");
            if (splitArray.length < 3) { // ； 全角的； ; 半角的
                splitArray = cor.description.split(";");
            }

            // Only the first three parts are shown and extra parts are ignored; an empty part
            // leaves its row hidden.
            for (int i = 0; i < splitArray.length; i++) {
                switch (i) {
                    case 0:
                        if (!TextUtils.isEmpty(splitArray[0])) {
                            descText1.setText(splitArray[0]);
                            descLayout1.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(splitArray[1])) {
                            descText2.setText(splitArray[1]);
                            descLayout2.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(splitArray[2])) {
                            descText3.setText(splitArray[2]);
                            descLayout3.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        } else {
            descLayout1.setVisibility(View.GONE);
            descLayout2.setVisibility(View.GONE);
            descLayout3.setVisibility(View.GONE);
        }
    }

    /**
     * status is not used. The description is only null-checked, so an empty one splits into a
     * single empty part and all rows stay hidden.
     */
    private void bindCorporationInfo(CorporationNewInfo info, String title, String status) {
        if (!TextUtils.isEmpty(info.logo)) {
            ImageLoader.getInstance().displayImage(info.logo, orgLogo);
        } else {
            orgArea.setVisibility(View.GONE);
        }
        descLayout1.setVisibility(View.GONE);
        descLayout2.setVisibility(View.GONE);
        descLayout3.setVisibility(View.GONE);
        // Set after the rows are reset. This replaces any listener passed to
        // bindClickListener.
        orgArea.setOnClickListener(new GuaranteeInfoClickListener(this, info, title));
        if (info.description != null) {
            String[] splitArray = info.description.split("；");
            if (splitArray.length < 3) { // ； 全角的； ; 半角的
                splitArray = info.description.split(";");
            }

            for (int i = 0; i < splitArray.length; i++) {
                switch (i) {
                    case 0:
                        if (!TextUtils.isEmpty(splitArray[0])) {
                            descText1.setText(splitArray[0]);
                            descLayout1.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(splitArray[1])) {
                            descText2.setText(splitArray[1]);
                            descLayout2.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(splitArray[2])) {
                            descText3.setText(splitArray[2]);
                            descLayout3.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        } else {
            descLayout1.setVisibility(View.GONE);
            descLayout2.setVisibility(View.GONE);
            descLayout3.setVisibility(View.GONE);
        }
    }
}
