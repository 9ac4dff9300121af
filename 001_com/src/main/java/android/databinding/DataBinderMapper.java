/*
 * Maps layout resources to the binding classes that wrap them. getLayoutId turns a root-view tag
 * such as "layout/act_home_0" into an R.layout id. getDataBinder takes that id and the root view
 * and returns a binding from the matching class's static bind. convertBrIdToString turns a
 * binding-variable id back into its name by array position. The methods share only the static name
 * table and need no call order. A miss returns a sentinel instead of throwing: 0 for an unknown
 * tag and null for an unknown id, so callers must check what they get back.
 */
package android.databinding;

import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.databinding.ActHomeBinding;
import com.garvifen.mobile.databinding.ActMallGiftShopBinding;
import com.garvifen.mobile.databinding.HomeBannerItemBinding;
import com.garvifen.mobile.databinding.HomeFunctionItemBinding;
import com.garvifen.mobile.databinding.HomeGalleryFrame;
import com.garvifen.mobile.databinding.HomeGalleryItemBinding;
import com.garvifen.mobile.databinding.HomeInsuranceItemBinding;
import com.garvifen.mobile.databinding.HomeListItemTitleBinding;
import com.garvifen.mobile.databinding.HomeListItemTitleCurrentBinding;
import com.garvifen.mobile.databinding.HomeListItemType0Binding;
import com.garvifen.mobile.databinding.HomeListItemType10Binding;
import com.garvifen.mobile.databinding.HomeListItemType1Binding;
import com.garvifen.mobile.databinding.HomeListItemType2Binding;
import com.garvifen.mobile.databinding.HomeListItemType3Binding;
import com.garvifen.mobile.databinding.HomeListItemType4Binding;
import com.garvifen.mobile.databinding.HomeListItemType5Binding;
import com.garvifen.mobile.databinding.HomeListItemType8Binding;
import com.garvifen.mobile.databinding.HomeListItemType9Binding;
import com.garvifen.mobile.databinding.HomeMoreinfoItemBinding;
import com.garvifen.mobile.databinding.ActMallHomeBinding;
import com.garvifen.mobile.databinding.ActMyMallBinding;
import com.garvifen.mobile.databinding.MallHomeBannerItemBinding;
import com.garvifen.mobile.databinding.MallHomeTypeBannerBinding;
import com.garvifen.mobile.databinding.MallHomeTypeBigPicBinding;
import com.garvifen.mobile.databinding.MallHomeTypeBigPicItemBinding;
import com.garvifen.mobile.databinding.MallHomeTypeBottomPicBinding;
import com.garvifen.mobile.databinding.MallHomeTypeBottomPicItemBinding;
import com.garvifen.mobile.databinding.MallHomeTypeSmallPicListRecycleBinding;
import com.garvifen.mobile.databinding.MyMallDuihuanItemBinding;
import com.garvifen.mobile.databinding.WtActUserAddressItemBinding;
import com.garvifen.mobile.databinding.WtIntegralCalanderItemBinding;
import com.garvifen.mobile.databinding.WtIntegralOrderItemBinding;
import com.garvifen.mobile.databinding.WtMallBuyItemBinding;
import com.garvifen.mobile.databinding.WtMyMallAttontionItemBinding;

/**
 * Package-private, so only code in android.databinding can reach it. It has no instance fields, so
 * one instance can serve any number of lookups.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }

  /**
   * Single-root lookup: it dispatches on layoutId and hands the already inflated view and the
   * component to that layout's bind, which builds and returns the binding. The mapper itself
   * inflates nothing.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Case labels must be compile-time constants, so this switch depends on the R.layout fields
    // being final. A layout added to the app needs a case here and a tag case in getLayoutId, or
    // it falls through to null.
    switch(layoutId) {
    case  R.layout.act_home:
      return ActHomeBinding.bind(view, bindingComponent);
    case  R.layout.act_mall_gift_shop:
      return ActMallGiftShopBinding.bind(view, bindingComponent);
    case  R.layout.home_banner_item:
      return HomeBannerItemBinding.bind(view, bindingComponent);
    case  R.layout.home_function_item:
      return HomeFunctionItemBinding.bind(view, bindingComponent);
    case  R.layout.home_gallery_item:
      return HomeGalleryItemBinding.bind(view, bindingComponent);
    case  R.layout.home_insurance_item:
      return HomeInsuranceItemBinding.bind(view, bindingComponent);
    case  R.layout.home_list_item_title:
      return HomeListItemTitleBinding.bind(view, bindingComponent);
    case  R.layout.home_list_item_title_current:
      return HomeListItemTitleCurrentBinding.bind(view, bindingComponent);
    case  R.layout.home_list_item_type_0:
      return HomeListItemType0Binding.bind(view, bindingComponent);
    case  R.layout.home_list_item_type_1:
      return HomeListItemType1Binding.bind(view, bindingComponent);
    case  R.layout.home_list_item_type_10:
      return HomeListItemType10Binding.bind(view, bindingComponent);
    case  R.layout.home_list_item_type_2:
      return HomeListItemType2Binding.bind(view, bindingComponent);
    case  R.layout.home_list_item_type_3:
      return HomeListItemType3Binding.bind(view, bindingComponent);
    case  R.layout.home_list_item_type_4:
      return HomeListItemType4Binding.bind(view, bindingComponent);
    case  R.layout.home_list_item_type_5:
      return HomeListItemType5Binding.bind(view, bindingComponent);
    // Layout home_list_item_type_6 is bound through HomeGalleryFrame, the one case whose binding
    // class name does not follow the layout name. Renaming either side must keep this pairing.
    case  R.layout.home_list_item_type_6:
      return HomeGalleryFrame.bind(view, bindingComponent);
    case  R.layout.home_list_item_type_8:
      return HomeListItemType8Binding.bind(view, bindingComponent);
    case  R.layout.home_list_item_type_9:
      return HomeListItemType9Binding.bind(view, bindingComponent);
    case  R.layout.home_moreinfo_item:
      return HomeMoreinfoItemBinding.bind(view, bindingComponent);
    case  R.layout.wt_act_user_address_item:
      return WtActUserAddressItemBinding.bind(view, bindingComponent);
    case  R.layout.wt_integral_calander_item:
      return WtIntegralCalanderItemBinding.bind(view, bindingComponent);
    case  R.layout.wt_integral_order_item:
      return WtIntegralOrderItemBinding.bind(view, bindingComponent);
    case  R.layout.wt_mall_buy_item:
      return WtMallBuyItemBinding.bind(view, bindingComponent);
    case  R.layout.wt_my_mall_attontion_item:
      return WtMyMallAttontionItemBinding.bind(view, bindingComponent);
    case  R.layout.act_mall_home:
      return ActMallHomeBinding.bind(view, bindingComponent);
    case  R.layout.act_my_mall:
      return ActMyMallBinding.bind(view, bindingComponent);
    case  R.layout.mall_home_banner_item:
      return MallHomeBannerItemBinding.bind(view, bindingComponent);
    case  R.layout.mall_home_type_banner:
      return MallHomeTypeBannerBinding.bind(view, bindingComponent);
    case  R.layout.mall_home_type_big_pic:
      return MallHomeTypeBigPicBinding.bind(view, bindingComponent);
    case  R.layout.mall_home_type_big_pic_item:
      return MallHomeTypeBigPicItemBinding.bind(view, bindingComponent);
    case  R.layout.mall_home_type_bottom_pic:
      return MallHomeTypeBottomPicBinding.bind(view, bindingComponent);
    case  R.layout.mall_home_type_bottom_pic_item:
      return MallHomeTypeBottomPicItemBinding.bind(view, bindingComponent);
    case  R.layout.mall_home_type_small_pic_list_recycle:
      return MallHomeTypeSmallPicListRecycleBinding.bind(view, bindingComponent);
    case  R.layout.my_mall_duihuan_item:
      return MyMallDuihuanItemBinding.bind(view, bindingComponent);
    }
    // Reached for any id not listed above, including the 0 from a failed getLayoutId lookup, so an
    // unknown tag ends as a null binding.
    return null;
  }
  /**
   * Multi-root variant: it takes an array of root views but always returns null, so no layout here
   * is bound through it.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
  /**
   * Matches the whole tag string exactly, so "layout/home_list_item_type_10_0" yields
   * home_list_item_type_10 and never type_1. Each tag is the layout name with "layout/" before it
   * and "_0" after, even when the name already ends in a digit, as "home_list_item_type_0_0"
   * shows.
   */
  int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException, so null is screened out first and
    // reported as 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A String switch compares hash codes and then equals, so the order of these cases has no
    // effect on the result.
    switch(tag) {
      case "layout/home_gallery_item_0":
        return com.garvifen.mobile.R.layout.home_gallery_item;
      case "layout/home_banner_item_0":
        return com.garvifen.mobile.R.layout.home_banner_item;
      case "layout/act_mall_gift_shop_0":
        return com.garvifen.mobile.R.layout.act_mall_gift_shop;
      case "layout/home_list_item_title_current_0":
        return com.garvifen.mobile.R.layout.home_list_item_title_current;
      case "layout/home_insurance_item_0":
        return com.garvifen.mobile.R.layout.home_insurance_item;
      case "layout/home_function_item_0":
        return com.garvifen.mobile.R.layout.home_function_item;
      case "layout/home_list_item_title_0":
        return com.garvifen.mobile.R.layout.home_list_item_title;
      case "layout/home_list_item_type_0_0":
        return com.garvifen.mobile.R.layout.home_list_item_type_0;
      case "layout/home_list_item_type_1_0":
        return com.garvifen.mobile.R.layout.home_list_item_type_1;
      case "layout/home_list_item_type_2_0":
        return com.garvifen.mobile.R.layout.home_list_item_type_2;
      case "layout/home_list_item_type_3_0":
        return com.garvifen.mobile.R.layout.home_list_item_type_3;
      case "layout/home_list_item_type_4_0":
        return com.garvifen.mobile.R.layout.home_list_item_type_4;
      case "layout/home_list_item_type_5_0":
        return com.garvifen.mobile.R.layout.home_list_item_type_5;
      case "layout/home_list_item_type_6_0":
        return com.garvifen.mobile.R.layout.home_list_item_type_6;
      case "layout/home_list_item_type_8_0":
        return com.garvifen.mobile.R.layout.home_list_item_type_8;
      case "layout/home_list_item_type_9_0":
        return com.garvifen.mobile.R.layout.home_list_item_type_9;
      case "layout/act_home_0":
        return com.garvifen.mobile.R.layout.act_home;
      case "layout/home_list_item_type_10_0":
        return com.garvifen.mobile.R.layout.home_list_item_type_10;
      case "layout/home_moreinfo_item_0":
        return com.garvifen.mobile.R.layout.home_moreinfo_item;
      case "layout/wt_act_user_address_item_0":
        return com.garvifen.mobile.R.layout.wt_act_user_address_item;
      case "layout/wt_integral_calander_item_0":
        return com.garvifen.mobile.R.layout.wt_integral_calander_item;
      case "layout/wt_integral_order_item_0":
        return com.garvifen.mobile.R.layout.wt_integral_order_item;
      case "layout/wt_mall_buy_item_0":
        return com.garvifen.mobile.R.layout.wt_mall_buy_item;
      case "layout/wt_my_mall_attontion_item_0":
        return com.garvifen.mobile.R.layout.wt_my_mall_attontion_item;
      case "layout/act_mall_home_0":
        return com.garvifen.mobile.R.layout.act_mall_home;
      case "layout/act_my_mall_0":
        return com.garvifen.mobile.R.layout.act_my_mall;
      case "layout/mall_home_banner_item_0":
        return com.garvifen.mobile.R.layout.mall_home_banner_item;
      case "layout/mall_home_type_banner_0":
        return com.garvifen.mobile.R.layout.mall_home_type_banner;
      case "layout/mall_home_type_big_pic_0":
        return com.garvifen.mobile.R.layout.mall_home_type_big_pic;
      case "layout/mall_home_type_big_pic_item_0":
        return com.garvifen.mobile.R.layout.mall_home_type_big_pic_item;
      case "layout/mall_home_type_bottom_pic_0":
        return com.garvifen.mobile.R.layout.mall_home_type_bottom_pic;
      case "layout/mall_home_type_bottom_pic_item_0":
        return com.garvifen.mobile.R.layout.mall_home_type_bottom_pic_item;
      case "layout/mall_home_type_small_pic_list_recycle_0":
        return com.garvifen.mobile.R.layout.mall_home_type_small_pic_list_recycle;
      case "layout/my_mall_duihuan_item_0":
        return com.garvifen.mobile.R.layout.my_mall_duihuan_item;
    }
    // 0 is the not-found result. Android resource ids are never 0, so it cannot clash with a real
    // layout id.
    return 0;
  }
  /**
   * Turns a variable id into its name by indexing sKeys: id 0 gives "_all", 1 gives "brief" and 2
   * gives "brief_color".
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked, so a negative or too-large id returns null instead of throwing
    // ArrayIndexOutOfBoundsException. With the current table, sKeys.length itself is the first id
    // that yields null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
    /**
     * Holder for the name table. As a static nested class it is initialized only when first used,
     * so the array is built on the first convertBrIdToString call.
     */
    private static class InnerBrLookup {
        /**
         * The position of each name is its numeric id. Inserting or removing an entry shifts the
         * id of every later name, so a stored old id would then map to a different name.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"brief"
            ,"brief_color"
            ,"buttons"
            ,"caseType"
            ,"consigneeAddress"
            ,"consigneeMobile"
            ,"consigneeName"
            ,"current"
            ,"day"
            ,"des"
            ,"duration"
            ,"eventHandler"
            ,"hasPrivilegs"
            ,"height"
            ,"home"
            ,"homeBannerPosition"
            ,"horizonalScrollImageMarginTop"
            ,"image"
            ,"insId"
            ,"insName"
            ,"insurance"
            ,"insurances"
            ,"itemType"
            ,"items"
            ,"izDefault"
            ,"leftContent"
            ,"leftDes"
            ,"leftTitle"
            ,"loan"
            ,"loanStatus"
            ,"loanid"
            ,"loginAreaLable1"
            ,"loginAreaLable2"
            ,"loginAreaLable3"
            ,"loginAreaLable4"
            ,"lrow1Title1"
            ,"lrow2Title1"
            ,"minAmount"
            ,"month"
            ,"more"
            ,"moreNoUrl"
            ,"moreNoUrlFirstText"
            ,"moreNoUrlTypeVisible"
            ,"moreNoUrlVisible"
            ,"moreUrlVisible"
            ,"more_color"
            ,"moreurl"
            ,"name"
            ,"notification"
            ,"notificationColor"
            ,"openTime"
            ,"openUrl"
            ,"opened"
            ,"openurl"
            ,"percentDisplayRate"
            ,"percentRate"
            ,"pic1"
            ,"pic2"
            ,"pic2Action"
            ,"pic3"
            ,"pic4"
            ,"platform"
            ,"privileges"
            ,"productKey"
            ,"rate"
            ,"redotVisible"
            ,"rightContent"
            ,"rightDes"
            ,"rightTitle"
            ,"rowItemViewModel"
            ,"rowName"
            ,"rowViewModel"
            ,"rowVisible"
            ,"rrow1Title1"
            ,"rrow1Title2"
            ,"rrow2Title1"
            ,"rrow2Title2"
            ,"showFirstTemplate"
            ,"showLable1"
            ,"showLable2"
            ,"showLable3"
            ,"showLable4Amount"
            ,"showLoginImage"
            ,"showMainRateLabel"
            ,"status"
            ,"style"
            ,"title"
            ,"title1"
            ,"title2"
            ,"titleVisible"
            ,"type"
            ,"updatedAt"
            ,"value"
            ,"width"
            ,"year"
        };
    }
}
