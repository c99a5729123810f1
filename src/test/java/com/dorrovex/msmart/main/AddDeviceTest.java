/*
 * Drives the add-device flow end to end: each test logs in through Run.main, taps the home
 * screen's add button, picks a type in the picker, opens that type's search screen and starts its
 * search, then binds a found device or checks how one is marked. search() stores the MainActivity
 * and the picker in fields that openBound and the first test read later, so it must run first in
 * every test. After a bind, openBound waits for the device in the refreshed home list and opens
 * the screen for its type.
 */
package com.dorrovex.msmart.main;

import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrovex.msmart.R;
import com.dorrovex.msmart.Wait;
import com.dorrovex.msmart.device.fresh.its170.FreshITS170Activity;
import com.dorrovex.msmart.device.heat.bell.Bell137DeviceActivity2;
import com.dorrovex.msmart.main.add.DeviceSelectActivity;
import com.dorrovex.msmart.main.add.DeviceType;
import com.dorrovex.msmart.main.add.search.DeviceGroup;
import com.dorrovex.msmart.main.add.search.SearchActivity;
import com.dorrovex.msmart.main.add.wifisetting.WIFISettingActivity;
import com.dorrovex.msmart.main.index.IndexFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add a device found on the LAN stand-in, bound there and on the cloud (account cust-0040). */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    /**
     * Both fields are set by search(); openBound and bindsBell1WithItsRooms read them, so neither
     * may be used before search() has run.
     */
    private MainActivity main;
    private DeviceSelectActivity select;

    @After
    public void close() throws Exception {
        // Closes the relay through Wait and then destroys every activity Run opened, newest first,
        // so no screen carries over into the next test.
        Run.close();
    }

    /** The search screen for the type at `position` of the picker, searching, once the home list holds `devices` or more. */
    private SearchActivity search(String phone, int devices, int position) throws Exception {
        main = Run.main(phone);
        IndexFragment home = (IndexFragment) main.getSupportFragmentManager().getFragments().get(0);
        // With devices 0 this check holds at once; marksTheRoomsBoundUnderTheUsersBell3 passes 10
        // so that the account's own devices are loaded before its search results are read.
        Wait.until(() -> home.getEquipmentList().size() >= devices);
        Run.click(main.findViewById(R.id.iv_main_add));
        select = Run.next(main, DeviceSelectActivity.class);
        // position indexes the picker's type list, whose order bindsBell1WithItsRooms asserts: 0
        // is BELL1, 1 is BELL3 and 6 is the ITS170X fresh-air type.
        Run.tap(select.findViewById(R.id.recyclerView), position);
        SearchActivity search = Run.next(select, SearchActivity.class);
        // Clicking countView starts the search that the callers then wait on.
        Run.click(search.findViewById(R.id.countView));
        return search;
    }

    /** The found devices in the flat list, once it holds `address`. */
    private static List<Object> found(RecyclerView list, String address) throws Exception {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        List<Object> ids = new ArrayList<>();
        // Each poll rebuilds ids from the adapter, so the list returned is the snapshot in which
        // address was seen, and callers take indexOf(address) from it as the row. Items are
        // compared with equals against the string, so they must be the device ids themselves.
        Wait.until(() -> {
            ids.clear();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ids.add(adapter.getItem(i));
            }
            return ids.contains(address);
        });
        return ids;
    }

    /** Waits for the bound device in the refreshed home list and taps it. */
    private void openBound(String address, Class<?> screen) throws Exception {
        IndexFragment home = (IndexFragment) main.getSupportFragmentManager().getFragments().get(0);
        List<String> ids = new ArrayList<>();
        Wait.until(() -> {
            ids.clear();
            // ids keeps the home list's order, so ids.indexOf(address) below is the row of the
            // bound device.
            home.getEquipmentList().forEach(e -> ids.add(e.getSrcaddress()));
            return ids.contains(address);
        });
        // A successful bind must also have closed the type picker.
        assertTrue(select.isFinishing());
        Run.tap(home.getView().findViewById(R.id.recyclerView), ids.indexOf(address));
        // getNextStartedActivity takes the intent off the queue, so the check concerns the start
        // that the tap above caused.
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindsBell1WithItsRooms() throws Exception {
        // This account has no devices to wait for; type 0 is BELL1.
        SearchActivity search = search("13800000040", 0, 0);
        List<String> types = new ArrayList<>();
        // The picker is still alive behind the search screen, so its adapter can be read here.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) select.findViewById(R.id.recyclerView)).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(((DeviceType) adapter.getItem(i)).getName());
        }
        assertEquals(Arrays.asList("BELL1", "BELL3", "BELL7", "BELL9.13-水采暖", "BELL9.16-电采暖", "新风(ITREES)",
                "新风(ITS170X)", "S1"), types);
        // 配网页显示所选类型
        Run.click(search.findViewById(R.id.textSetting));
        assertEquals("BELL1", ((TextView) Run.next(search, WIFISettingActivity.class).findViewById(R.id.textDeviceType)).getText());

        ExpandableListView groups = search.findViewById(R.id.expand_list);
        ExpandableListAdapter found = groups.getExpandableListAdapter();
        // A one-element array, because the lambda can only capture effectively final locals; -1
        // means not found yet, and if several groups match, the last one wins.
        int[] at = {-1};
        Wait.until(() -> {
            for (int i = 0; i < found.getGroupCount(); i++) {
                DeviceGroup group = (DeviceGroup) found.getGroup(i);
                // The group is accepted only once both of its rooms have been found, which is the
                // count the bind label shows below.
                if (group.getDeviceId().equals("8003000000000111") && group.getChildCount() == 2) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        // Selecting scrolls the group into view, and the idle lays it out, so its row is among the
        // list's children.
        groups.setSelectedGroup(at[0]);
        ShadowLooper.idleMainLooper();
        // getChildAt counts only the rows on screen, so the group's flat position is offset by the
        // first visible one: flat position 5 with position 3 first on screen is child 2.
        TextView bind = groups.getChildAt(groups.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(at[0]))
                - groups.getFirstVisiblePosition()).findViewById(R.id.text_bind);
        // The label carries the number of rooms in the group, 2 here.
        assertEquals("点击绑定(2)", bind.getText());
        Run.click(bind);
        // Binding closes the search screen; the toast is checked only after that.
        Wait.until(() -> search.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        openBound("8003000000000111", Bell137DeviceActivity2.class);
    }

    @Test
    public void bindsFreshAirFromTheFlatListAndSetsItsType() throws Exception {
        // Type 6 is the ITS170X fresh-air entry in the order asserted above.
        SearchActivity search = search("13800000040", 0, 6);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // The third argument taps the row's bind button rather than the row itself.
        Run.tap(found, found(found, "8200000000000141").indexOf("8200000000000141"), R.id.textBind);
        Wait.until(() -> search.isFinishing());
        assertEquals("绑定新风设备成功", ShadowToast.getTextOfLatestToast());
        // The device has to open FreshITS170Activity, which shows that the bind also gave it the
        // ITS170X type.
        openBound("8200000000000141", FreshITS170Activity.class);
    }

    @Test
    public void marksTheRoomsBoundUnderTheUsersBell3() throws Exception {
        // Waiting for at least 10 home devices means the user's own devices are loaded before the
        // results are checked; type 1 is BELL3.
        SearchActivity search = search("13800000001", 10, 1);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        int row = found(found, "9002010000000021").indexOf("9002010000000021");
        // The row is scrolled to and laid out first, because findViewByPosition finds only rows
        // that are laid out.
        found.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        TextView id = found.getLayoutManager().findViewByPosition(row).findViewById(R.id.textDeviceId);
        // A room already bound to this user gets the bound mark, in full-width parentheses, after
        // its id.
        assertEquals("9002010000000021（已绑定）", id.getText().toString());
    }
}
