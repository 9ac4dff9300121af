package com.garvifen.mobile;

import android.view.View;
import android.widget.LinearLayout;

import com.garvifen.mobile.databinding.HomeFunctionItemBinding;
import com.garvifen.mobile.databinding.HomeListItemType0Binding;
import com.garvifen.mobile.databinding.HomeListItemType4Binding;
import com.garvifen.mobile.home.model2.HomeRowType;
import com.garvifen.mobile.home.view.HomeFragment;
import com.garvifen.mobile.home.view.HomeListAdapter;
import com.garvifen.mobile.home.viewmodel.RowItemViewModel;
import com.garvifen.mobile.home.viewmodel.RowViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Data binding of the home rows: the home list adapter inflates each row through DataBindingUtil and the app's
 * DataBinderMapper, and the row's binding shows its view model and follows its property changes.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Start.standIn();
    }

    @After
    public void tearDown() throws Exception {
        Start.stop(server);
    }

    /** The user row shows its labels and follows a changed label; the buttons row binds its included buttons. */
    @Test
    public void homeRowsShowTheirViewModelsAndFollowChanges() {
        RowViewModel user = new RowViewModel();
        user.setItemType(HomeRowType.ROW_USER_INFO);
        user.setShowLable1(true);
        user.setLoginAreaLable1("累计收益");
        user.setShowLable2(false);
        RowViewModel buttons = new RowViewModel();
        buttons.setItemType(HomeRowType.ROW_FUNCTION_BUTTONS);
        List<RowItemViewModel> items = new ArrayList<>();
        for (String title : Arrays.asList("签到", "积分", "邀请", "客服")) {
            RowItemViewModel item = new RowItemViewModel();
            item.setTitle(title);
            items.add(item);
        }
        buttons.setItems(items);
        HomeListAdapter adapter = new HomeListAdapter(new HomeFragment(), Arrays.asList(user, buttons));
        LinearLayout list = new LinearLayout(App.getInstance());

        HomeListItemType0Binding userRow = (HomeListItemType0Binding) adapter.getView(0, null, list).getTag();
        Start.idle(0);
        assertEquals("累计收益", userRow.showLable1.getText().toString());
        assertEquals(View.VISIBLE, userRow.showLable1.getVisibility());
        assertEquals(View.GONE, userRow.showLable2.getVisibility());
        user.setLoginAreaLable1("昨日收益");
        user.setShowLable2(true);
        Start.idle(0);
        assertEquals("昨日收益", userRow.showLable1.getText().toString());
        assertEquals(View.VISIBLE, userRow.showLable2.getVisibility());

        HomeListItemType4Binding buttonsRow = (HomeListItemType4Binding) adapter.getView(1, null, list).getTag();
        Start.idle(0);
        HomeFunctionItemBinding fourth = buttonsRow.funcButtonContent4;
        assertNotNull(Start.findText(fourth.getRoot(), "客服"));
    }

    /** A view of another layout is refused by a binding's root-tag check. */
    @Test
    public void aViewOfAnotherLayoutIsRefused() {
        RowViewModel message = new RowViewModel();
        message.setItemType(HomeRowType.ROW_SYSTEM_MESSAGE);
        HomeListAdapter adapter = new HomeListAdapter(new HomeFragment(), Arrays.asList(message));
        View row = adapter.getView(0, null, new LinearLayout(App.getInstance()));
        try {
            HomeListItemType0Binding.bind(row);
            fail("bound a home_list_item_type_5 row as home_list_item_type_0");
        } catch (RuntimeException refused) {
            assertTrue(refused.getMessage().startsWith("view tag isn't correct"));
        }
    }
}
