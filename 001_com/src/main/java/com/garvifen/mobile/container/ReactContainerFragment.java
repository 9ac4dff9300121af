/*
 * Embeds one React module in a fragment. Each onCreateView requests a bundle update, tears down
 * any previous delegate and builds a new one under a fresh random instance id; onActivityCreated
 * then starts the app. The instance id scopes broadcasts: the host's failure broadcasts and this
 * fragment's update receiver use the id-prefixed BUNDLE_UPDATE action, visibility changes go out
 * as the id plus VISIBLE or INVISIBLE, and an id-named action carries the activity name for
 * UmsAgent. Receivers are registered on the host activity from onStart to onStop.
 */
package com.garvifen.mobile.container;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.garvifen.mobile.frag.BaseFrag;
import com.wbtech.ums.UmsAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class ReactContainerFragment extends BaseFrag {

    private FragmentBundleUpdateReceiver bundleUpdateReceiver = new FragmentBundleUpdateReceiver();
    private Bundle arguments;
    private String moduleName;
    private ReactDelegate reactDelegate;
    private ActivityNameReceiver activityNameReceiver = new ActivityNameReceiver();
    /**
     * Regenerated on every onCreateView; receivers registered in onStart use the id that is
     * current at that time.
     */
    private String instanceId;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        arguments = getArguments();
        // The whole arguments bundle, route included, later becomes the app's launch options.
        moduleName = arguments.getString("module");

        Intent service = new Intent(getActivity(), UpdatePatchService.class);
        service.putExtra("module", moduleName);
        getActivity().startService(service);
        // A recreated view must not leave the old delegate's root view mounted and its React
        // instance alive, so the previous delegate is destroyed first.
        if (reactDelegate != null) {
            reactDelegate.onHostDestroy2();
        }
        instanceId = UUID.randomUUID().toString();
        // devSupportEnabled is true and the action prefix is the new instance id, so only this
        // fragment's receiver matches the host's failure broadcasts.
        reactDelegate = new ReactDelegate(getActivity(), moduleName, arguments, true, instanceId);
        reactDelegate.checkOverlayAndLoad(savedInstanceState);
        return reactDelegate.getRootView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (reactDelegate != null) {
            // Started here rather than in onCreateView, after the root view has been returned.
            reactDelegate.startApp();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            // These actions carry no extras, so listeners can tell fragments apart only by the
            // instance id prefix.
            getActivity().sendBroadcast(new Intent(instanceId + "VISIBLE"));
        } else if (!isVisibleToUser && getActivity() != null) {
            getActivity().sendBroadcast(new Intent(instanceId + "INVISIBLE"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (reactDelegate != null) {
            reactDelegate.onHostPause2();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reactDelegate != null) {
            reactDelegate.onHostResume2();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(UpdatePatchService.BUNDLE_UPDATE);
        intentFilter.addAction(UpdatePatchService.BUNDLE_UPDATE);
        // The plain action reaches every container showing this module, while the prefixed one
        // comes only from this fragment's own host.
        intentFilter.addAction(instanceId.concat(UpdatePatchService.BUNDLE_UPDATE));
        getActivity().registerReceiver(bundleUpdateReceiver, intentFilter);

        IntentFilter nameFilter = new IntentFilter(instanceId);
        getActivity().registerReceiver(activityNameReceiver, nameFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(bundleUpdateReceiver);
        getActivity().unregisterReceiver(activityNameReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reactDelegate != null) {
            reactDelegate.onHostDestroy2();
        }
    }

    protected final ReactInstanceManager getReactInstanceManager() {
        return reactDelegate.getReactInstanceManager2();
    }


    @Override
    protected boolean isEnableUms() {
        return true;
    }

    class FragmentBundleUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && !TextUtils.isEmpty(intent.getAction()) && (intent.getAction().equals(UpdatePatchService.BUNDLE_UPDATE) || intent.getAction().equals(instanceId.concat(UpdatePatchService.BUNDLE_UPDATE)))) {
                    String m = intent.getStringExtra("module");
                    if (!TextUtils.isEmpty(m) && m.equals(moduleName)) {
                        recreateReactContext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void recreateReactContext() {
        try {
            Method method = getReactInstanceManager().getClass().getDeclaredMethod("recreateReactContextInBackgroundFromBundleLoader");
            method.setAccessible(true);
            method.invoke(getReactInstanceManager());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void setModuleRoute(String m, String route) {
        // Replaces all arguments with just module and route, dropping any earlier props. It must
        // run before onCreateView, which reads them.
        Bundle bundle = new Bundle();
        bundle.putString("module", m);
        bundle.putString("route", route);
        setArguments(bundle);
    }

    class ActivityNameReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals(instanceId)) {
                String activity = intent.getStringExtra("activity");
                // The name is applied only while isNextVisible is set, so a hidden fragment does
                // not set it.
                if (isNextVisible && !TextUtils.isEmpty(activity)) {
                    UmsAgent.setActivityName(activity);
                }
            }
        }
    }

}
