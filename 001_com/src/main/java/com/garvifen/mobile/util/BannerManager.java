/*
 * Holds the server's banner list in static collections and sorts it into groups by the page type
 * that PageRouteParser reads from each banner's url. loadBanners clears the old groups, sorts the
 * incoming list in place by title prefix, then classifies it. The getters return the live lists,
 * not copies. Launch banners are handed out once per launch through takeLaunchBanners and the
 * firstLaunch flag, which clearAll re-arms.
 */
package com.garvifen.mobile.util;

import android.text.TextUtils;

import com.garvifen.model.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerManager {

    /**
     * Built from the route's external info of SPECIAL_RETURN_LLC banners and looked up by
     * getReturnInfo.
     */
    public static class ReturnInfo {
        /** loanId*/
        public String loanId;
        public String mainReturn;
        public String externalReturn;
    }

    private static List<Banner> allBanners = new ArrayList<>();


    /** 以LoanId作为key，保存产品本金收益返息说明 */
    private static Map<String, ReturnInfo> returnInfoByLoanId = new HashMap<>();

    private static List<Banner> extraBanners = new ArrayList<>();
    private static List<Banner> tipsLlcBanners = new ArrayList<>();
    private static List<Banner> reminderLlcBanners = new ArrayList<>();
    /**
     * Not emptied by clearAll, so it keeps every REMINDER_LLC banner across all loads.
     */
    private static List<Banner> reminderLlcHistory = new ArrayList<>();

    /** 站内公告banners (URLTYPE=REMINDER_ZC 或 URLTYPE=TIPS_ZC)*/
    private static List<Banner> zcBanners = new ArrayList<>();

    /** 有正文的banner*/
    private static List<Banner> contentBanners = new ArrayList<>();

    /** 以ID为key方便查找BannerId */
    private static Map<Integer, Banner> bannersById = new HashMap<>();

    /**
     * Set only through the setters. clearAll empties these in place, which also empties any list a
     * caller handed to a setter.
     */
    private static List<Banner> primaryBanners = new ArrayList<>();
    private static List<Banner> secondaryBanners = new ArrayList<>();

    /**
     * 是否第一次启动
     */
    private static boolean firstLaunch = true;


    /**
     * 设置是否为第一次启动。
     */
    public static void setFirstLaunch(boolean launched) {
        // The value is stored as given; passing true makes takeLaunchBanners return launch banners
        // again.
        firstLaunch = launched;
    }


    /**
     * 对banner列表进行加载和分类
     */
    public static void loadBanners(List<Banner> banners) {
        // A null list keeps the previous data. A non-null list is sorted in place, so the caller's
        // own list order changes.
        if (banners == null) {
            return;
        }
        // 清楚上次保存值
        clearAll();
        // 根据title对返回值进行排序
        sortBanners(banners);
        // 复制
        allBanners.addAll(banners);
        // 数据分栏
        classifyBanners(banners);
    }

    /**
     * 清空本地banner数据
     */
    public static void clearAll() {
        allBanners.clear();
        returnInfoByLoanId.clear();
        extraBanners.clear();
        zcBanners.clear();
        contentBanners.clear();
        bannersById.clear();
        secondaryBanners.clear();
        primaryBanners.clear();
        tipsLlcBanners.clear();
        reminderLlcBanners.clear();

        // Re-arming firstLaunch means every reload makes launch banners available again.
        firstLaunch = true;
    }

    public static void setPrimaryBanners(List<Banner> primaryBanners) {
        BannerManager.primaryBanners = primaryBanners;
    }

    public static void setSecondaryBanners(List<Banner> secondaryBanners) {
        BannerManager.secondaryBanners = secondaryBanners;
    }

    public static List<Banner> getPrimaryBanners() {
        return primaryBanners;
    }

    public static List<Banner> getSecondaryBanners() {
        return secondaryBanners;
    }


    /**
     * 获取启动页的banner数据，如果不是第一次启动，返回一个空的ArrayList。
     */
    public static List<Banner> takeLaunchBanners() {
        List<Banner> launchBanners = new ArrayList<>();
        if (firstLaunch) {
            // Reminders come before tips in the result.
            launchBanners.addAll(reminderLlcBanners);
            launchBanners.addAll(tipsLlcBanners);
        }

        // Tips are cleared after being taken, but reminders stay. A second call returns an empty
        // list until clearAll or setFirstLaunch(true).
        tipsLlcBanners.clear();
        // 取出后将标志设为false。
        firstLaunch = false;
        return launchBanners;
    }


    /**
     * 获取站内公告banners，REMINDER_ZC在前，TIPS_ZC在后
     */
    public static List<Banner> getZcBanners() {
        return zcBanners;
    }

    public static List<Banner> getContentBanners() {
        return contentBanners;
    }

    /**
     * 根据loanId去查询返息信息
     *
     * @param key LoanId
     */
    public static ReturnInfo getReturnInfo(String key) {
        // Returns null both for an empty key and for a loanId with no entry.
        return (TextUtils.isEmpty(key)) ? null : returnInfoByLoanId.get(key);
    }

    /**
     * 按标题对banner列表进行排序
     */
    private static void sortBanners(List<Banner> banners) {
        Collections.sort(banners, new Comparator<Banner>() {
            @Override
            public int compare(Banner b1, Banner b2) {
                return compareTitles(b1, b2);
            }

            // Titles containing a dash sort before titles without one. Dashed titles compare by
            // the text before the first dash, as strings. Example: "02-a" precedes "10-b", "10-x"
            // precedes "9-y", and "1-x" precedes "news". Titles without a dash compare equal, so
            // the stable sort keeps their order.
            public int compareTitles(Banner b1, Banner b2) {
                int result = 0;
                String[] t1 = b1.title.split("-");
                String[] t2 = b2.title.split("-");
                if (t1.length < 2) {
                    result = (t2.length >= 2) ? 1 : 0;
                } else if (t2.length < 2) {
                    result = -1;
                } else {
                    result = t1[0].compareTo(t2[0]);
                }
                return result;
            }
        });
    }

    /**
     * 通过页面跳转信息对轮播Banner数据进行分类，并读取站内公告banner数据
     */
    private static void classifyBanners(List<Banner> banners) {
        if (banners != null) {
            for (Banner banner : banners) {

                // Each banner lands in at most one group, because every matched type ends with
                // continue.
                PageRouteParser.RouteInfo routeInfo = PageRouteParser.parseRoute(banner.url);

                PageRouteParser.PageType pageType = routeInfo.getPageType();

                if (PageRouteParser.PageType.REMINDER_LLC == pageType) {
                    reminderLlcBanners.add(banner);
                    reminderLlcHistory.add(banner);
                    continue;
                }

                if (PageRouteParser.PageType.TIPS_LLC == pageType) {
                    tipsLlcBanners.add(banner);
                    continue;
                }

                // 站内公告（提醒类）
                if (PageRouteParser.PageType.REMINDER_ZC == pageType) {
                    // Inserting at index 0 puts reminders ahead of tips but reverses their sorted
                    // order. Example: R1, R2 and T1 end up as R2, R1, T1.
                    zcBanners.add(0, banner);
                    continue;
                }

                // 站内公告（说明类）
                if (PageRouteParser.PageType.TIPS_ZC == pageType) {
                    zcBanners.add(banner);
                    continue;
                }

                // 本金返息
                if (PageRouteParser.PageType.SPECIAL_RETURN_LLC == pageType) {
                    ReturnInfo info = new ReturnInfo();
                    info.loanId = routeInfo.getExternalInfoValue("loanId");
                    info.mainReturn = routeInfo.getExternalInfoValue("mainReturn");
                    info.externalReturn = routeInfo.getExternalInfoValue("externaReturn");
                    if (info != null) {
                        returnInfoByLoanId.put(info.loanId, info);
                    }
                    continue;
                }

                // 其余banner有正文时才收集
                if ( !TextUtils.isEmpty(banner.content) && !"null".equals(banner.content)) {
                    contentBanners.add(banner);
                }
            }
        }
    }

    /**
     * 根据bannerId 获取一个banner
     *
     * @param banners banner列表
     * @param id      banner Id
     * @return 返回查找到的banner值，如果没有找到，返回null
     */
    public static Banner findBannerById(List<Banner> banners, String id) {
        // Linear scan returning the first banner whose id equals the given string; null for an
        // empty id, a null or empty list, or no match.
        Banner banner = null;

        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (banners != null && banners.size() > 0) {
            for (Banner entry : banners) {
                if (!id.equals(entry.id)) {
                    continue;
                }
                banner = entry;
                break;
            }
        }
        return banner;
    }

}
