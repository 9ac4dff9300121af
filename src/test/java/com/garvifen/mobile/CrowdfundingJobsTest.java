package com.garvifen.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.view.impl.activity.FundingRecordNew;
import com.garvifen.mobile.server.PluginInstallService;
import com.garvifen.mobile.server.RestServer_;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garvifen.mobile.util.PageRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.P2pCalls;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The crowdfunding jobs of part 002, each opened where the host opens it: the plug-in stand-in installs the part
 * through server/PluginInstallService, then the host's PageRouter routes open the part's screens, against the
 * stand-in's seeded project p1001 (stubs/server/store-p002.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the project's phone
public class CrowdfundingJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Start.standIn();
        Start.installParts("crowdfunding_installed");
        Start.signIn();
    }

    @After
    public void tearDown() throws Exception {
        Start.stop(server);
    }

    /** Routes a host URL through PageRouter and starts the screen it opens. */
    private static Activity open(String url) throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        PageRouter.routePage(app, url, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen for " + url, intent);
        return Start.open(intent);
    }

    private static void waitForToast(final String text) throws Exception {
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static int count(StubServer server, String call) {
        int n = 0;
        for (String each : server.calls()) {
            n += each.startsWith(call) ? 1 : 0;
        }
        return n;
    }

    /** The row that a list of the screen shows with this text, once shown (as a user sees and taps it). */
    private static View rowWithText(final Activity activity, final String text) throws Exception {
        return Start.showRow(activity.getWindow().getDecorView(), text);
    }

    /** My records' row of this order, its details opened with a tap on its order number, as a user opens them. */
    private static View pledge(Activity records, String order) throws Exception {
        View row = rowWithText(records, "订单号\t" + order);
        if (!row.findViewById(R.id.wtActDetail).isShown()) {
            Start.tap(row.findViewById(R.id.order_num));
        }
        return row;
    }

    /** Opens the project and taps "support" on the reward row with this description. */
    private static Activity support(String reward) throws Exception {
        Activity summary = open("https://m.garvifen.com/zc/p1001");
        Start.tap(rowWithText(summary, reward).findViewById(R.id.btn_support));
        Intent next = Start.follow(summary, 2);
        assertNotNull(next);
        return Start.open(next);
    }

    @Test
    public void projectDetailShowsAmountCountsAndTakesALike() throws Exception {
        final Activity summary = open("https://m.garvifen.com/zc/p1001");
        Start.waitForText(summary, "￥2,500.00");
        Start.waitForText(summary, "12");
        Start.tap(summary.findViewById(R.id.like));
        Start.waitForText(summary, "13");
        Start.waitForText(summary, "已筹25.0%");
        // the screen's analytics events reach the host's UMS agent
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UmsAgent")) {
            events.add(item.msg);
        }
        assertTrue(events.toString(), events.contains("event|page_zcdetail|p1001|0"));
        assertTrue(events.toString(), events.contains("event|btn_bravo|山区小画家助学计划|0"));
    }

    @Test
    public void projectDescriptionShowsTitleAndIntroduction() throws Exception {
        Activity description = open("https://m.garvifen.com/zc/details/p1001");
        Start.waitForText(description, "山区小画家助学计划");
        Start.waitForText(description, "为山区学校的孩子送去画具");
    }

    @Test
    public void pledgeWithoutPasswordLowersBalanceAndRaisesTheProject() throws Exception {
        // the no-password agreement, signed as on the host's payment page
        server.area(P2pCalls.class).signAgreement(Start.MOBILE);
        Activity confirm = support("一套画具送给一个孩子");
        Start.waitForText(confirm, "北京市朝阳区示例路1号");
        Start.idle(1);
        Start.tap(confirm.findViewById(R.id.confirmSupport));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof AlertDialog && dialog.isShowing();
            }
        });
        Start.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast(confirm.getString(R.string.string_support_success));
        Activity summary = open("https://m.garvifen.com/zc/p1001");
        Start.waitForText(summary, "￥2,600.00");
        Start.waitForText(summary, "26人");
        // the pledge in my records, with its reward's delivery fee
        View pledge = pledge(open("https://m.garvifen.com/myZc/up"), "ZC5001");
        assertNotNull(Start.findText(pledge, "运费\t免运费"));
    }

    @Test
    public void anAddressPickedForAPledgeIsRecordedAsTheShippingAddress() throws Exception {
        // the address list's requests go through the host's RestServer_
        ServiceController<RestServer_> rest = Robolectric.buildService(RestServer_.class).create();
        final JsonArray addresses = server.store().userForToken(App.getInstance().getToken()).account
                .getAsJsonObject("crowdfunding").getAsJsonArray("addresses");
        JsonObject other = addresses.get(0).getAsJsonObject().deepCopy();
        other.addProperty("id", "a2");
        other.addProperty("realName", "王五");
        other.addProperty("defaultAddress", false);
        JsonObject first = addresses.remove(0).getAsJsonObject();
        // a user without an address is offered to add one, in the row that opens the address list
        final Activity confirm = support("一套画具送给一个孩子");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.shownText(confirm.findViewById(R.id.address_view), "添加地址") != null;
            }
        });
        addresses.add(first);
        addresses.add(other);
        Start.tap(confirm.findViewById(R.id.address_view));
        Activity list = Start.open(Start.follow(confirm, 2));
        Start.tapRow(list.getWindow().getDecorView(), "王五");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(server, "POST /api/v2/shipping/address/r1") > 0 && addresses.get(1).getAsJsonObject().get("defaultAddress").getAsBoolean();
            }
        });
        assertEquals(2, addresses.size());
        rest.destroy();
    }

    /** 我的众筹's URL of the followed projects, sent as a page or push hands it, opens on 关注的众筹 with the user's. */
    @Test
    public void myCrowdfundingFollowUrlOpensOnTheFollowedProjects() throws Exception {
        Activity records = Start.open(Start.sent("https://m.lender.example/myZc/follow", FundingRecordNew.class));
        assertNotNull(rowWithText(records, "山区小画家助学计划"));
        assertTrue(Start.shownText(records.getWindow().getDecorView(), "关注的众筹").isSelected());
    }

    @Test
    public void myRecordsLeaveOutPledgesOfOtherStatuses() throws Exception {
        server.store().userForToken(App.getInstance().getToken()).account.getAsJsonObject("crowdfunding")
                .getAsJsonArray("invests").get(0).getAsJsonObject().addProperty("status", "CANCELED");
        Activity records = open("https://m.garvifen.com/myZc/up");
        Start.waitForText(records, "暂无记录");
    }

    @Test
    public void aPledgesRewardIsConfirmedAndItsContractAsked() throws Exception {
        Activity records = open("https://m.garvifen.com/myZc/up");
        Start.tap(pledge(records, "ZC4001").findViewById(R.id.reward_confirm));
        Start.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        waitForToast(records.getString(R.string.msg_reward_confirm_sucess));
        assertNotNull(rowWithText(records, "已确认"));
        Start.tap(pledge(records, "ZC4001").findViewById(R.id.read_contract));
        // the contract's file is asked for; with no PDF viewer, the screen offers to get one
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(server, "GET /zc/reward/contract") > 0 && ShadowDialog.getLatestDialog().findViewById(R.id.hint) != null
                        && ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hint)).getText().toString().contains("pdf");
            }
        });
    }

    @Test
    public void projectPageRecommendsOpenLoansThatOpenTheirPage() throws Exception {
        Activity summary = open("https://m.garvifen.com/zc/p1001");
        // the recommendations, below the rewards: once the rewards came, which move them down
        rowWithText(summary, "一套画具送给一个孩子");
        View recommendations = Start.showRow(summary.getWindow().getDecorView(), "稳盈宝3个月 L1001");
        Start.waitForText(summary, "保险理财6个月 I3001");
        // the first loan's figures, each with its label or unit
        Start.showRow(summary.getWindow().getDecorView(), "剩余可投(元)");
        for (String word : new String[] {"稳盈宝3个月 L1001", "预期年化收益率", "7.2", "%", "起投金额(元)", "100.0", "剩余可投(元)", "80,000"}) {
            assertNotNull(word, Start.shownText(recommendations.findViewById(R.id.interest_3), word));
        }
        Start.tap(recommendations.findViewById(R.id.interest_3));
        Intent loan = Start.follow(summary, 2);
        assertEquals("com.garvifen.mobile.p2p.view.GarvifenLoanDetailPageActivity", loan.getComponent().getClassName());
        assertEquals("L1001", loan.getStringExtra("loanid"));
    }

    @Test
    public void pledgeOfAUserWhoPicksTheirFirstAddressIsOrdered() throws Exception {
        final JsonArray addresses = server.store().userForToken(App.getInstance().getToken()).account
                .getAsJsonObject("crowdfunding").getAsJsonArray("addresses");
        JsonObject first = addresses.remove(0).getAsJsonObject();
        final Activity confirm = support("一套画具送给一个孩子");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Start.shownText(confirm.findViewById(R.id.address_view), "添加地址") != null;
            }
        });
        addresses.add(first);
        ServiceController<RestServer_> rest = Robolectric.buildService(RestServer_.class).create();
        Start.tap(confirm.findViewById(R.id.address_view));
        Intent pick = Start.follow(confirm, 2);
        Activity list = Start.open(pick);
        Start.tapRow(list.getWindow().getDecorView(), "演示用户");
        shadowOf(confirm).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Start.waitForText(confirm, "北京市朝阳区示例路1号");
        Start.tap(confirm.findViewById(R.id.confirmSupport));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(server, "POST /zc/order") == 1;
            }
        });
        rest.destroy();
    }

    @Test
    public void pledgeIsOrderedOnceWhileItsOrderIsOnItsWay() throws Exception {
        Activity confirm = support("一套画具送给一个孩子");
        Start.waitForText(confirm, "北京市朝阳区示例路1号");
        Start.idle(1);
        Start.tap(confirm.findViewById(R.id.confirmSupport));
        // a second tap finds the button off until the order's reply
        assertFalse(confirm.findViewById(R.id.confirmSupport).isEnabled());
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(server, "POST /zc/order") > 0;
            }
        });
        Start.idle(1);
        assertEquals(1, count(server, "POST /zc/order"));
    }

    @Test
    public void pledgeAboveTheBalanceIsRefusedBeforeAnOrder() throws Exception {
        Activity confirm = support("冠名一间画室");
        Start.waitForText(confirm, "北京市朝阳区示例路1号");
        Start.idle(1);
        Start.tap(confirm.findViewById(R.id.confirmSupport));
        waitForToast(confirm.getString(R.string.error_notenough_money));
        assertEquals(0, count(server, "POST /zc/order"));
    }

    @Test
    public void experienceRewardApplicationIsRecorded() throws Exception {
        Activity summary = open("https://m.garvifen.com/zc/p1001");
        Start.tap(rowWithText(summary, "体验名额: 参观画展").findViewById(R.id.apply_experience));
        final Activity apply = Start.open(Start.follow(summary, 2));
        Start.waitForText(apply, "申请体验");
        Start.tap(apply.findViewById(R.id.ok));
        waitForToast(apply.getString(R.string.msg_apply_exprience_sucess_tips));
        assertTrue(apply.isFinishing());
        assertEquals("[\"r2\"]", server.store().userForToken(App.getInstance().getToken()).account
                .getAsJsonObject("crowdfunding").get("experiences").toString());
    }

    @Test
    public void pledgeWithoutThePaymentAgreementGoesToTheHostsFlow() throws Exception {
        Activity confirm = support("一套画具送给一个孩子");
        Start.waitForText(confirm, "北京市朝阳区示例路1号");
        Start.idle(1);
        Start.tap(confirm.findViewById(R.id.confirmSupport));
        Intent next = Start.follow(confirm, 2);
        // the host's gesture screens may come first, as on any return to the app
        for (int i = 0; i < 3 && next.getComponent().getClassName().endsWith("Gesture_"); i++) {
            next = Start.follow(confirm, 2);
        }
        assertEquals("com.garvifen.mobile.bank.FlowManageController", next.getComponent().getClassName());
        assertEquals(0, count(server, "POST /zc/tender/nopwd"));
    }

    @Test
    public void myRecordsAndFavouritesListTheUsersProjects() throws Exception {
        Activity records = open("https://m.garvifen.com/myZc/up");
        assertNotNull(rowWithText(records, "山区小画家助学计划"));
        assertTrue(count(server, "GET /zc/my/invests") > 0);
        // the favourites tab's row (its own label) shows the project the user favourited
        Start.tap(records.findViewById(R.id.ivProjectB));
        assertNotNull(Start.findText(rowWithText(records, "距离结束时间"), "山区小画家助学计划"));
    }

    @Test
    public void projectListShowsTheProjectsAndOpensOnesDetail() throws Exception {
        Activity list = open("https://m.garvifen.com/project");
        View row = rowWithText(list, "山区小画家助学计划");
        assertNotNull(Start.findText(row, "已筹25.0%"));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(server, "GET /xhj/banner") > 0;
            }
        });
        Start.idle(1);
        Start.tap(list.findViewById(R.id.xhj_banner));
        assertEquals("com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity.XhjChanelActivity",
                Start.follow(list, 2).getComponent().getClassName());
        Start.tapRow(list.getWindow().getDecorView(), "山区小画家助学计划");
        Intent detail = Start.follow(list, 2);
        assertEquals("p1001", detail.getStringExtra("projectid"));
    }

    private static int rowsWithText(Activity activity, String text) {
        return Start.shownRows(activity.getWindow().getDecorView(), text).size();
    }

    @Test
    public void littlePainterChannelShowsTheWeeksAndTheSchoolsRankings() throws Exception {
        Activity channel = open("https://m.garvifen.com/AppDrawerHome");
        // the top work is in both rankings, the school's (its one work) and the week's (all works)
        View week = channel.findViewById(R.id.cur_week_recyclerview);
        RecyclerView school = (RecyclerView) channel.findViewById(R.id.jinyuyi_recyclerview);
        Start.showRow(week, "海边的灯塔");
        Start.showRow(week, "我的家");
        Start.showRow(week, "春天的田野");
        Start.showRow(school, "春天的田野");
        assertEquals(1, school.getChildCount());
    }

    @Test
    public void littlePainterWorkDetailOffersBuyAndShare() throws Exception {
        Activity channel = open("https://m.garvifen.com/AppDrawerHome");
        Start.tap(rowWithText(channel, "我的家").findViewById(R.id.child_work));
        Activity detail = Start.open(Start.follow(channel, 2));
        Start.waitForText(detail, "用蜡笔画的我的家");
        Start.tap(detail.findViewById(R.id.txt_buy));
        Intent buy = Start.follow(detail, 2);
        assertEquals("com.garvifen.mobile.act.impl.WebInfo_", buy.getComponent().getClassName());
        assertTrue(buy.getStringExtra("webview_inofo_url").contains("w2"));
        Start.tap(detail.findViewById(R.id.xiaohj_share));
        Intent share = Start.follow(detail, 2);
        assertEquals("com.garvifen.mobile.act.impl.ShareActivity_", share.getComponent().getClassName());
    }

    @Test
    public void littlePainterMoreWorksOfThePickedSchool() throws Exception {
        Activity channel = open("https://m.garvifen.com/AppDrawerHome");
        rowWithText(channel, "海边的灯塔");
        Start.tap(channel.findViewById(R.id.tv_more_work));
        final Activity more = Start.open(Start.follow(channel, 2));
        rowWithText(more, "春天的田野");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(server, "GET /xhj/zone/school") > 0;
            }
        });
        Start.idle(1);
        assertEquals("请选择", String.valueOf(((TextView) more.findViewById(R.id.select_school)).getHint()));
        Start.tap(more.findViewById(R.id.select_school));
        Start.tap(ShadowDialog.getLatestDialog().findViewById(R.id.school_done));
        Start.waitForText(more, "希望小学");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowsWithText(more, "我的家") == 1 && rowsWithText(more, "春天的田野") == 0;
            }
        });
    }

    @Test
    public void littlePainterMoreWorksShowThePickedSchoolsWorksThatCameWhileTheListWasSwiped() throws Exception {
        Activity channel = open("https://m.garvifen.com/AppDrawerHome");
        rowWithText(channel, "海边的灯塔");
        Start.tap(channel.findViewById(R.id.tv_more_work));
        final Activity more = Start.open(Start.follow(channel, 2));
        rowWithText(more, "春天的田野");
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(server, "GET /xhj/zone/school") > 0;
            }
        });
        Start.idle(1);
        Start.tap(more.findViewById(R.id.select_school));
        final int asked = count(server, "GET /xhj/school/rank");
        Start.tap(ShadowDialog.getLatestDialog().findViewById(R.id.school_done));
        // the user's finger moves along the works list while the school's works come in, then lifts
        View list = more.findViewById(R.id.cur_school_recyclerview);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 40, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 16, MotionEvent.ACTION_MOVE, 200, 40, 0));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(server, "GET /xhj/school/rank") > asked;
            }
        });
        Start.idle(1);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 200, 40, 0));
        Start.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowsWithText(more, "我的家") == 1 && rowsWithText(more, "春天的田野") == 0;
            }
        });
    }

    @Test
    public void littlePainterEntriesOpenThePagesTheyName() throws Exception {
        Activity channel = open("https://m.garvifen.com/AppDrawerHome");
        rowWithText(channel, "海边的灯塔");
        for (String[] entry : new String[][] {{"金羽翼", "littlePainterJinyuyi"}, {"义卖说明", "littlePainterSellDesc"}}) {
            // the entry that its word labels
            Start.tap(((ViewGroup) Start.findText(channel.getWindow().getDecorView(), entry[0]).getParent()).getChildAt(0));
            Intent page = Start.follow(channel, 2);
            assertEquals(entry[0], page.getStringExtra("webview_inofo_title"));
            assertTrue(page.getStringExtra("webview_inofo_url").endsWith(entry[1]));
        }
    }

    @Test
    public void littlePainterMyCharitySaleShowsTheUsersWork() throws Exception {
        Activity channel = open("https://m.garvifen.com/AppDrawerHome");
        rowWithText(channel, "海边的灯塔");
        Start.idle(1);
        // the entry that its word 我的作品 labels
        View myWork = (View) Start.findText(channel.getWindow().getDecorView(), "我的作品").getParent();
        Start.tap(myWork.findViewById(R.id.btn_my_work));
        Activity mine = Start.open(Start.follow(channel, 2));
        Start.waitForText(mine, "海边的灯塔");
        // the author, under its label
        assertNotNull(Start.shownText(mine.findViewById(R.id.content), "作者"));
        assertNotNull(Start.shownText(mine.findViewById(R.id.content), "小亮"));
        // the work shows in the content group; the retry group, shown only when loading failed, is hidden
        assertNotNull(Start.shownText(mine.findViewById(R.id.content), "海边的灯塔"));
        assertFalse(mine.findViewById(R.id.failed_view).isShown());
    }
}
