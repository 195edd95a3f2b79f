/*
 * Hosts the app's five-slot bottom tab bar and keeps one instance of each main page fragment
 * inside fl_body. Each switch shows one page and hides the other four rather than replacing them.
 * onCreate builds the tabs, then the fragments, then shows slot 0; later switches come from tab
 * taps, onNewIntent extras or the publish button. Location permission is requested at start, and
 * only a grant leads to requestLocation, which fills the public latitude and longitude fields from
 * the last known fix and then from network updates. Back presses go through a two-press exit, and
 * every touch is copied to registered listeners before normal dispatch.
 */
package com.jalbeza.mjpt.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.ActivityMainBinding;
import com.jalbeza.mjpt.base.activity.BaseActivity;
import com.jalbeza.mjpt.fragment.main.AddFragment;
import com.jalbeza.mjpt.fragment.main.HomeFragment;
import com.jalbeza.mjpt.fragment.main.MyFragment;
import com.jalbeza.mjpt.fragment.main.MyPushFragment;
import com.jalbeza.mjpt.fragment.main.OrderFragment;
import com.jalbeza.mjpt.utils.AppUtil;
import com.jalbeza.mjpt.utils.BannerUtils;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.StatusBarUtils;
import com.jalbeza.mjpt.utils.TabEntity;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.utils.permission.PermissionHelper;
import com.jalbeza.mjpt.utils.permission.PermissionInterface;

import java.util.ArrayList;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements PermissionInterface {

    /**
     * 主页面对应的fragment
     */
    private HomeFragment homeFragment;
    private OrderFragment orderFragment;
    private AddFragment addFragment;
    private MyPushFragment myPushFragment;
    private MyFragment myFragment;
    private ActivityMainBinding binding;
    private BannerUtils bannerUtils;

    /**
     * 底部导航tab
     */
    private String[] tabTitles = {"串个门", "我的发布", "", "预约订单", "我的云家"};
    //未选中icon
    private int[] tabIconsUnselected = {R.drawable.icon_main_case_unselect,
            R.drawable.icon_main_push_unselect, R.drawable.icon_triangled,
            R.drawable.icon_main_order_unselect, R.drawable.icon_my_unselected};
    //选中icon
    private int[] tabIconsSelected = {R.drawable.icon_main_case_select,
            R.drawable.icon_main_push_select, R.drawable.icon_triangled, R.drawable.icon_main_order_select, R.drawable.icon_my_select};
    //tab接口
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Set by the first back press and cleared by exitHandler 2000 ms later; a second press while
     * it is true exits.
     */
    private boolean exitPending = false;

    /**
     * Created during construction on the main thread, so it uses the main looper; any message it
     * receives, whatever its what value, just ends the exit window.
     */
    private Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            exitPending = false;
        }
    };

    private PermissionHelper permissionHelper;
    /**
     * Both stay 0.0 until updateLocation receives a non-null fix; other classes can read them
     * directly because they are public.
     */
    public double longitude;//经度
    public double latitude;//纬度
    /**
     * Registered in requestLocation for network-provider updates; only onLocationChanged does
     * anything, and it passes each fix to updateLocation.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ILog.x(getPageName() + " : " + "onCreate ");
        super.onCreate(savedInstanceState);
        bannerUtils = new BannerUtils(this);
        permissionHelper = new PermissionHelper(this, this);
        // Request code 5 comes back to requestPermissionsSuccess or requestPermissionsFail, but
        // neither reads it. A grant starts requestLocation, which touches no view, so handling it
        // does not depend on binding being set.
        permissionHelper.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION, 5);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        StatusBarUtils.setStatusBar(this, false, false);
        StatusBarUtils.setStatusTextColor(this, true);
        // Tabs and fragments must exist before switchTab, which reads binding.tabLayout and
        // passes all five fragments to hideAllAndShow; a recreated screen returns to its saved slot.
        initTabs();
        initFragments(savedInstanceState);
        switchTab(savedInstanceState != null ? savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION") : 0);

        binding.publishButton.setOnClickListener(v -> onPublishClick(v));
    }

    /**
     * 发布
     */
    private void onPublishClick(View v) {
        // Position 2 has no case in switchTab, so the add page is shown here: the indicator moves
        // to slot 2, the other four pages are hidden and addFragment is shown.
        if (binding.tabLayout.getCurrentTab() != 2) {
            binding.tabLayout.setCurrentTab(2);
        }
        hideAllAndShow(getSupportFragmentManager().beginTransaction(), homeFragment, myPushFragment, myFragment, orderFragment, addFragment);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ILog.x(getPageName() + " : " + "onStart ");

    }

    @Override
    protected void onResume() {
        super.onResume();
        ILog.x(getPageName() + " : " + "onResume ");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ILog.x(getPageName() + " : " + "onNewIntent ");
        // A caller picks the page with an int extra "tab". A bundle without that key gives
        // getInt's default of 0, and an intent with no extras also falls back to slot 0.
        Bundle data = intent.getExtras();
        if (data != null) {
            switchTab(data.getInt("tab"));
        } else {
            switchTab(0);
        }
    }

    private void initTabs() {
        // Builds one TabEntity per title, pairing it with the selected and unselected icons at the
        // same index, so the three arrays must stay the same length.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIconsSelected[i], tabIconsUnselected[i]));
        }
        binding.tabLayout.setTabData(tabEntities);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                ILog.x("执行了几次");
                switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }


        });
    }

    private void initFragments(@Nullable Bundle savedInstanceState) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager has already re-added the fragments, so they are
        // looked up by the tags used below instead of being created again, which would stack
        // duplicates in fl_body; the home page's tag is "mainFragment".
        if (savedInstanceState != null) {
            // 系统回收时，获取保存的Fragment
            homeFragment = (HomeFragment) this.getSupportFragmentManager().findFragmentByTag("mainFragment");
            orderFragment = (OrderFragment) this.getSupportFragmentManager().findFragmentByTag("orderFragment");
            addFragment = (AddFragment) this.getSupportFragmentManager().findFragmentByTag("addFragment");
            myPushFragment = (MyPushFragment) this.getSupportFragmentManager().findFragmentByTag("myPushFragment");
            myFragment = (MyFragment) this.getSupportFragmentManager().findFragmentByTag("myFragment");
        } else {
            // 正常初始化，添加Fragment
            homeFragment = new HomeFragment();
            orderFragment = new OrderFragment();
            addFragment = new AddFragment();
            myPushFragment = new MyPushFragment();
            myFragment = new MyFragment();
            // All five pages are added to the same container at once and stay attached; from then
            // on only hide and show in hideAllAndShow change which one is visible.
            transaction.add(R.id.fl_body, homeFragment, "mainFragment");
            transaction.add(R.id.fl_body, orderFragment, "orderFragment");
            transaction.add(R.id.fl_body, addFragment, "addFragment");
            transaction.add(R.id.fl_body, myPushFragment, "myPushFragment");
            transaction.add(R.id.fl_body, myFragment, "myFragment");

        }
        // Committed in both branches; on the restore path the transaction is empty.
        transaction.commit();
    }

    public void switchTab(int position) {
        // Moves the indicator only when it differs, so a call that comes from onTabSelect does not
        // set the tab it already shows.
        if (binding.tabLayout.getCurrentTab() != position) {
            binding.tabLayout.setCurrentTab(position);
        }
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // Each case hides the other four pages and shows the one for that slot, e.g. position 3
        // shows orderFragment. Position 2, or any value without a case, leaves the pages as they
        // are.
        switch (position) {
            case 0:
                hideAllAndShow(transaction, myFragment, myPushFragment, addFragment, orderFragment, homeFragment);
                break;
            case 1:
                hideAllAndShow(transaction, homeFragment, orderFragment, addFragment, myFragment, myPushFragment);
                break;
            case 3:
                hideAllAndShow(transaction, homeFragment, myFragment, addFragment, myPushFragment, orderFragment);
                break;
            case 4:
                hideAllAndShow(transaction, homeFragment, orderFragment, addFragment, myPushFragment, myFragment);
                break;
        }
    }

    /**
     * Expects a fresh transaction, since each call commits it once. commitAllowingStateLoss lets a
     * switch made after onSaveInstanceState, such as one from onNewIntent, go through instead of
     * throwing IllegalStateException.
     */
    private void hideAllAndShow(FragmentTransaction transaction, Fragment hideFragment, Fragment hideFragment2, Fragment hideFragment3, Fragment hideFragment4, Fragment showFragment) {
        transaction.hide(hideFragment);
        transaction.hide(hideFragment2);
        transaction.hide(hideFragment3);
        transaction.hide(hideFragment4);
        transaction.show(showFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current slot in the saved state under "HOME_CURRENT_TAB_POSITION".
        if (binding.tabLayout != null) {
            outState.putInt("HOME_CURRENT_TAB_POSITION", binding.tabLayout.getCurrentTab());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }

    private void requestLocation() {
        LocationManager locationManager;//位置管理器
        String contextService = Context.LOCATION_SERVICE;//实例化一个位置管理器
        locationManager = (LocationManager) getSystemService(contextService);
        // Reads the cached fix before the permission check below. getBestLastLocation makes its
        // own check and returns null without permission, and updateLocation ignores null.
        Location location = getBestLastLocation(locationManager);//获取最好的上一个位置
        // Either fine or coarse permission is enough to continue; with neither, no fix is applied
        // and no updates are registered.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ILog.d(getPageName(), "onCreate: 没有权限 ");
            return;
        }
        updateLocation(location);
        //判断手机是否有网络了
        if (AppUtil.checkInternet(this)) {
            // Asks for network-provider fixes at most every 6000 ms and only after a move of at
            // least 1 metre; each fix reaches updateLocation through locationListener.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 6000L, 1.0f, locationListener);
        }
    }

    /**
     * 获取上一个最好的位置
     */
    private Location getBestLastLocation(LocationManager locationManager) {
        // GPS's cached fix wins, and the network provider's cached fix is used only when that is
        // null; a null manager or missing permission gives null.
        Location l = null;
        if (locationManager != null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            l = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (l != null) {
                return l;
            } else {
                return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        return l;
    }

    private void updateLocation(Location location) {
        //当位置对象不为空，就更新
        if (location != null) {
            //获取当前的位置信息
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            ILog.x(getPageName() + " Latitude = " + latitude);
            ILog.x(getPageName() + " Longitude = " + longitude);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper sees the result first and turns it into a call to requestPermissionsSuccess
        // or requestPermissionsFail below.
        permissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        // The request code is ignored: any success starts location, since location is the only
        // permission this activity asks for.
        requestLocation();
    }

    @Override
    public void requestPermissionsFail(int requestCode) {
        ToastUtil.showToast("位置权限获取失败，您将无法获得精确信息！");
    }

    /**
     * 按两次返回退出
     */
    public void handleBackPress() {
        // The first press opens a 2000 ms window, and a second press inside it finishes the
        // activity and ends the process. For example, pressing at 0 s and again at 1.5 s exits,
        // while pressing again at 2.5 s finds the flag already cleared and shows the toast again.
        if (!exitPending) {
            exitPending = true;
            ToastUtil.showToast("再按一次退出程序");
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish(); // 直接退出
            System.exit(0); // 总是彻底退出进程
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling super, so the framework's default back handling
        // does not start; returning false reports the key as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 分发触摸事件的监听
    private ArrayList<TouchEventListener> touchListeners = new ArrayList<>();

    /**
     * Lets other code observe every raw touch on the window without consuming it.
     */
    public interface TouchEventListener {
        void onTouchEvent(MotionEvent event);
    }

    public void addTouchListener(TouchEventListener listener) {
        // Duplicates are not filtered, so a listener added twice gets each event twice;
        // removeTouchListener drops one occurrence per call.
        touchListeners.add(listener);
    }

    public void removeTouchListener(TouchEventListener listener) {
        touchListeners.remove(listener);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners are called in registration order, before the view hierarchy sees the event,
        // and cannot stop it. The list must not change from inside a callback while this for-each
        // loop is iterating.
        for (TouchEventListener listener : touchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
