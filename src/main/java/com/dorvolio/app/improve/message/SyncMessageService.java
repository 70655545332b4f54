/*
 * Runs as a background Android service that keeps local copies of server messages and reports
 * device details. onCreate registers the service on EventBus, restores the stored lists and the
 * last sync and upload marks from ToastUtils, and builds two shared HTTP handlers. A
 * SyncRequestEvent or LoginEvent, delivered on the main thread, starts a worker thread that calls
 * ApiRequests.syncMessages or ApiRequests.uploadDevice. The syncing and uploading flags keep a
 * second request from starting until a handler or the task clears them. The sync handler merges
 * received items by id into in-memory lists, stores key/value settings, writes changed lists back
 * as JSON and posts NotifyUpdatedEvent when notify items changed.
 */
package com.dorvolio.app.improve.message;

import cz.msebera.android.httpclient.Header;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import cn.a.a.d.c_2;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.event.NotifyBarClosedEvent;
import com.dorvolio.app.improve.event.NotifyUpdatedEvent;
import com.dorvolio.app.improve.event.SyncRequestEvent;
import com.dorvolio.app.improve.event.LoginEvent;
import com.dorvolio.app.improve.utils.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyncMessageService extends Service {

    /**
     * Server time of the last handled sync, restored in onCreate and sent with each sync request.
     * A SyncRequestEvent starts a sync only when its time is newer than this value or the event
     * forces one.
     */
    private long lastSyncTime = 0L;
    /**
     * Holds the c_2.c() value saved after the last successful upload, also stored as
     * LAST_UPLOAD_DATE. onSyncRequest uploads again only when c_2.c() returns a different value.
     */
    private int lastUploadDate = 0;
    //服务器端当前时间
    private Long serverTime;
    private Handler handler = new Handler();
    /**
     * Kept in memory between syncs so each response is merged into them by id rather than
     * replacing them. Each one is replaced in onCreate by its stored JSON when that key exists.
     */
    private List<MessageItem> bannerList = new ArrayList<MessageItem>();
    private List<MessageItem> notifyList = new ArrayList<MessageItem>();
    private List<MessageItem> settingList = new ArrayList<MessageItem>();
    private List<MessageItem> toutiaoList = new ArrayList<MessageItem>();

    //正在上传手机状态到服务器，暂定标志，防止在同一上传过程中，反复上传
    private boolean uploading = false;
    /**
     * True from the moment onSyncRequest starts a sync thread until syncHandler or the task clears
     * it. No new sync starts while it is set.
     */
    private boolean syncing = false;

    /**
     * Starts the service with no extras; onStartCommand adds nothing to the default handling.
     */
    public static void start2(Context context) {
        Intent intent = new Intent(context, SyncMessageService.class);
        context.startService(intent);
    }

    /**
     * Built once in onCreate and shared by every request of its kind, so one handler's flags and
     * fields serve all syncs.
     */
    protected TextHttpResponseHandler syncHandler;
    protected TextHttpResponseHandler uploadHandler;
    @Override
    public void onCreate() {
        super.onCreate();
        // The @Subscribe methods below receive events only after this call. onDestroy unregisters,
        // and the two calls must stay paired so EventBus does not keep delivering to a destroyed
        // service.
        EventBus.getDefault().register(this);
        lastSyncTime = ToastUtils.getLong("lastSyncTime", 0L);

        syncHandler = new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("sync message thread",
                        "SyncMessageService：HttpResponseHandler:onFailure responseString:" + responseString);
                // Clearing the flag lets the next SyncRequestEvent start another sync.
                // lastSyncTime is left unchanged, so the same server time still counts as newer
                // and triggers a retry.
                syncing = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Log.d("sync message service", "SyncMessageService：onSuccess: " + responseString);
                    syncing = false;

                    // Parses the body as a ResultBean wrapping a list of MessageItem.
                    ResultBean<List<MessageItem>> resultBean = JsonUtils.getGson().fromJson(responseString, new TypeToken<ResultBean<List<MessageItem>>>() {
                    }.getType());
                    // Items are merged only when the code is 1 or more and the result is non-null.
                    // Any other parsed response skips straight to the time update below.
                    if (resultBean != null && resultBean.getCode() >= 1 && resultBean.getResult() != null) {
                        boolean isBannerChanged = false;
                        boolean isNotifyChanged = false;
                        boolean isToutiaoChanged = false;

                        List<MessageItem> receivedList = resultBean.getResult();
                        // Items are applied in response order, so a later item with the same id
                        // overrides an earlier one. A null type or status throws
                        // NullPointerException, which the catch below handles by dropping the rest
                        // of the batch and leaving lastSyncTime as it was.
                        for ( MessageItem messageItem : receivedList ){
                           switch (messageItem.getType()) {
                               case 1:
                                {
                                    // A banner item with a known id is removed and re-added at the
                                    // end of the list unless its new status is OFF. An unknown id
                                    // is added only when its status is PUBLISH. Example: held id 7
                                    // received again with any status but OFF leaves id 7 held, now
                                    // last.
                                    boolean ifExsit = false;
                                    for( MessageItem item : bannerList ){
                                        if( item.getId().equals(messageItem.getId())){
                                            bannerList.remove(item);
                                            ifExsit = true;
                                            if( !messageItem.getStatus().equals("OFF")) {
                                                bannerList.add(messageItem);
                                            }
                                            // Leaving the for-each right after the remove is
                                            // required, because iterating on after removing would
                                            // throw ConcurrentModificationException.
                                            break;
                                        }
                                    }

                                    //如果没有在已经存在轮播列表中，而且状态要求，才加入
                                    if( !ifExsit && messageItem.getStatus().equals("PUBLISH")){
                                        bannerList.add(messageItem);
                                    }

                                    // Set for every type-1 item, even one that leaves the list
                                    // unchanged, so any response with a banner item rewrites
                                    // SYNC_BANNER.
                                    isBannerChanged = true;
                                }
                                break;
                                case 2:
                                {
                                    // Uses the same merge as banners, except that a held item is
                                    // put back only when the new status is PUBLISH, so any other
                                    // status drops it.
                                    boolean ifExsit = false;
                                    for( MessageItem item : toutiaoList ){
                                        if( item.getId().equals(messageItem.getId())){
                                            toutiaoList.remove(item);
                                            ifExsit = true;
                                            if( messageItem.getStatus().equals("PUBLISH")) {
                                                toutiaoList.add(messageItem);
                                            }
                                            break;
                                        }
                                    }
                                    //如果没有在已经存在列表中，而且状态要求，才加入
                                    if( !ifExsit && messageItem.getStatus().equals("PUBLISH")){
                                        toutiaoList.add(messageItem);
                                    }

                                    isToutiaoChanged = true;
                                }
                                break;
                                case 3://通知消息
                                {
                                    // Notify items merge the same way as type-2 items. A change
                                    // here also refreshes the open flag and posts
                                    // NotifyUpdatedEvent below.
                                    boolean ifExsit = false;
                                    for( MessageItem item : notifyList ){
                                        if( item.getId().equals(messageItem.getId())){
                                            notifyList.remove(item);
                                            ifExsit = true;
                                            if( messageItem.getStatus().equals("PUBLISH")) {
                                                notifyList.add(messageItem);
                                            }
                                            break;
                                        }
                                    }
                                    //如果没有在已经存在列表中，而且状态要求，才加入
                                    if( !ifExsit && messageItem.getStatus().equals("PUBLISH")){
                                        notifyList.add(messageItem);
                                    }

                                    isNotifyChanged = true;
                                }
                                break;
                                case 5:
                                    // Settings are not kept as items: the title becomes the
                                    // storage key and the content the value, and only PUBLISH
                                    // items are written.
                                    if( messageItem.getStatus().equals("PUBLISH")){//发布状态的简单id-值设置需要保存
                                        String key = messageItem.getTitle();
                                        String value = messageItem.getContent();
                                        Log.d("exampleapp","同步的的设置内容："+value);
                                        // 格式：  类型->值
                                        String[] setting = value.split("->");
                                        Log.d("exampleapp","同步的的设置内容数组："+Arrays.toString(setting));
                                        // Example: content int->30 splits into [int, 30] and
                                        // stores the int 30 under the title, while plain 30 stores
                                        // the string 30. Parts after the second are ignored.
                                        if( setting.length == 1 ) {
                                            Log.d("exampleapp","保存内容,key="+key+"，value="+setting[0]);
                                            ToastUtils.putString(key, setting[0]);
                                        }else {
                                            String type = setting[0];
                                            String v = setting[1];
                                            // An unrecognised type name falls to default and
                                            // stores the second part as a string, so text->on
                                            // stores on.
                                            switch (type) {
                                                // Boolean.parseBoolean(v) is true only for "true" in any
                                                // letter case; every other text stores false.
                                                case "boolean":
                                                    ToastUtils.putBoolean(key, Boolean.parseBoolean(v));
                                                    break;
                                                case "int":
                                                    // A value that does not parse, such as int->3.5,
                                                    // throws NumberFormatException. The catch below
                                                    // handles it, and the rest of the batch is dropped.
                                                    ToastUtils.putInt(key, Integer.parseInt(v));
                                                    break;
                                                case "long":
                                                    ToastUtils.putLong(key, Long.parseLong(v));
                                                    break;
                                                default:
                                                    ToastUtils.putString(key, v);
                                                    break;
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        // 持久化到文件中保存
                        // 发消息通知数据更新
                        if (isBannerChanged) {
                            // Only the lists this response touched are rewritten. onCreate reads
                            // the same keys back, so the key names must match there.
                            ToastUtils.putString("SYNC_BANNER", JsonUtils.getGson().toJson(bannerList));
                        }
                        if( isToutiaoChanged ){
                            ToastUtils.putString("SYNC_TOUTIAO", JsonUtils.getGson().toJson(toutiaoList));
                        }
                        if (isNotifyChanged) {
                            ToastUtils.putString("SYNC_NOTIFY", JsonUtils.getGson().toJson(notifyList));
                            // Set to 1 when any notify item remains after the merge and to 0 when
                            // none do. onNotifyBarClosed also resets it to 0.
                            if( notifyList != null && !notifyList.isEmpty() ){
                                ToastUtils.putInt("SYNC_MESSAGE_NOTIFY_OPEN", 1);
                            }else{
                                ToastUtils.putInt("SYNC_MESSAGE_NOTIFY_OPEN", 0);
                            }
                            // Posted after the JSON and the flag are stored, so a subscriber that
                            // reads them sees the new values.
                            EventBus.getDefault().post(new NotifyUpdatedEvent());
                        }
                    }
                    // Takes the serverTime of the event that started this sync, once the body has
                    // been handled, so a response that fails is asked for again. A forced sync
                    // without a server time keeps the last one.
                    if (serverTime != null) {
                        lastSyncTime = serverTime;
                        ToastUtils.putLong("lastSyncTime", serverTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse and merge errors go through onFailure, which logs the response and
                    // clears syncing. Because the time update above was skipped, the same event
                    // time can start the sync again.
                    onFailure(statusCode, headers, responseString,  e);
                }finally {
                    syncing = false;
                }
            }
        };
         uploadHandler = new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("sync message service", "==== upload device info faild! ==== "+ "exception:" + throwable.toString());
                // Clears only the flag and leaves lastUploadDate unchanged, so the next sync
                // request from a logged-in account tries the upload again.
                uploading = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("sync message service", "==== upload device info success! ==== ");
                // Keeping the value both in memory and in storage makes onSyncRequest skip uploads
                // while c_2.c() returns the same value, even after the service is recreated.
                int currentDate = c_2.c();
                lastUploadDate = currentDate;
                ToastUtils.putInt("LAST_UPLOAD_DATE", currentDate);
                uploading = false;
            }
        };

        Log.d("sync message thread","SyncMessageService create... ");
        // Runs after both handlers are built. A missing key keeps the empty list from the field
        // initialiser, while stored JSON replaces the field's list object.
        String stored = ToastUtils.getString("SYNC_BANNER", null);
        if( stored != null ){
            bannerList = JsonUtils.getGson().fromJson(stored, new TypeToken<List<MessageItem>>() {  }.getType());
        }
        stored = ToastUtils.getString("SYNC_NOTIFY", null);
        if( stored != null ){
            notifyList = JsonUtils.getGson().fromJson(stored, new TypeToken<List<MessageItem>>() {  }.getType());
        }
        stored = ToastUtils.getString("SYNC_SETTING", null);
        if( stored != null ){
            settingList = JsonUtils.getGson().fromJson(stored, new TypeToken<List<MessageItem>>() {  }.getType());
        }
        stored = ToastUtils.getString("SYNC_TOUTIAO", null);
        if( stored != null ){
            toutiaoList = JsonUtils.getGson().fromJson(stored, new TypeToken<List<MessageItem>>() {  }.getType());
        }

        // Falls back to 0 when no upload has succeeded yet; onSyncRequest compares it with
        // c_2.c().
        lastUploadDate = ToastUtils.getInt("LAST_UPLOAD_DATE", 0);
        Log.d("sync message thread","SyncMessageService：LAST_UPLOAD_DATE="+ lastUploadDate);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.d("sync message thread","SyncMessageService destroy... ");
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Looks up this application's own package with no flags and returns an empty PackageInfo when
     * the lookup fails, so callers never receive null.
     */
    private static PackageInfo getPackageInfo2(Application abc) {
        PackageManager pm = abc.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(abc.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (pi == null) {
            pi = new PackageInfo();
        }

        return pi;
    }

    /**
     * 登录成功后，马上上传设备信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent){
        // Uploads only when the event carries a non-empty account. Like onSyncRequest, it checks
        // and sets uploading, so a sync request during this upload does not start another.
        if( !TextUtils.isEmpty(loginEvent.getAccount()) && !uploading){
            uploading = true;
            // Gathers and sends the device info off the main thread. uploading stays true until
            // uploadHandler or the task's catch clears it.
            new Thread(uploadDeviceTask, "upload device thread").start();
        }
    }

    /**
     * 收到同步消息请求响应。1、如果发现登录用户，而且当天没有上传过设备信息的，同步前，上传一次设备信息
     * 发起同步前，判断是否有用户已登录，如果没有登录，就不进行上传和同步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncRequest( SyncRequestEvent syncRequestEvent ) {
        //每次响应同步请求，都判断，如果还没上传设备信息，就去上传设备信息，然后同步消息
        Log.d("sync message thread","SyncMessageService："+"收到一个同步消息请求：onSyncMessageEvent，lastSyncTime="+ lastSyncTime);
        //当前日期，不等于最近一次上传日期，说明今天没有上传过（上传设备失败，同步时，再尝试上传一次）
        int currentDate = c_2.c();
        if( lastUploadDate != currentDate ) {//已经上传过，今天就不再上传
            // Needs a logged-in account. This upload runs independently of the sync below, so both
            // threads can be running at the same time.
            if( AccountManager.isLoggedIn() && !uploading ) {
                uploading = true;
                new Thread(uploadDeviceTask, "upload device thread").start();
            }
        }
        // Kept only when a sync starts, so the response stores the time of the event that asked
        // for it and not that of a later one dropped while it ran.
        Long eventTime = syncRequestEvent.getServerTime();//服务器物理时间
        Log.d("sync message thread","SyncMessageService："+"serverTime="+eventTime+",lastSyncTime="+ lastSyncTime+",isSyncing="+ syncing);
        String forceSync = syncRequestEvent.getForceSync();
        // Example: with lastSyncTime 1000, an event time of 1200 starts a sync, while 900 or a
        // null time starts one only when forceSync is the string 1. Nothing starts while syncing
        // is set.
        if( ( (eventTime != null && eventTime > lastSyncTime) || "1".equals(forceSync) )
                && !syncing ){//收到服务器事件，消息有更新
            syncing = true;
            serverTime = eventTime;
            Log.d("sync message thread","SyncMessageService："+"启动同步线程，开始同步...");
            new Thread(syncMessageTask, "sync message thread").start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyBarClosed(NotifyBarClosedEvent notifyBarClosedEvent){
        Log.d("sync message thread", "SyncMessageService接收到用户关闭标题栏消息事件...：1、将消息状态置为【已读】"+
                "2、设置关闭标志 3、持久到文件中");

        // Marks every held notify item READED and stores the list, but the items stay in
        // notifyList. A later sync that resends an id replaces that item or drops it, depending on
        // the new status.
        ToastUtils.putInt("SYNC_MESSAGE_NOTIFY_OPEN", 0);
        for( MessageItem item : notifyList ){
            item.setStatus("READED");
        }
        ToastUtils.putString("SYNC_NOTIFY", JsonUtils.getGson().toJson(notifyList));
    }

    /**
     * 同步过程启动
     *
     */
    Runnable syncMessageTask = new Runnable() {
        @Override
        public void run() {
            try {
                Log.d("sync message thread","SyncMessageService："+"async message from server thread started... ");

                //发起同步前，判断是否有用户已登录，如果没有登录，就不进行上传和同步
                if( AccountManager.isLoggedIn() ) {
                    // Sends lastSyncTime as it stands when the thread runs. syncing is cleared
                    // here only when no account is logged in or the call throws; otherwise
                    // syncHandler clears it.
                    ApiRequests.syncMessages(lastSyncTime, syncHandler);
                }else{
                    syncing = false;
                }
            }catch (Exception e){
                syncing = false;
                Log.d("sync message thread","SyncMessageService："+"同步线程启动失败！异常："+e.getMessage());
                e.printStackTrace();
            }
        }
    };

    /**
     * Collects version, locale, screen and Build values into a DeviceInfo and passes it with
     * uploadHandler to ApiRequests.uploadDevice. An exception before or during that call clears
     * uploading, so a later event can retry.
     */
    Runnable uploadDeviceTask = new Runnable() {
        @Override
        public void run() {
            try {
                Log.d("sync message thread","upload device info to server... ");
                int versionCode = DeviceInfoUtil.getVersionCode();
                String versionName = DeviceInfoUtil.getVersionName();

                String country = DeviceInfoUtil.getCountry();
                String language = DeviceInfoUtil.getLanguage();

                int displayHigh = DeviceInfoUtil.getDisplayHeight();
                int displayWidth = DeviceInfoUtil.getDisplayWidth();
                String osVersion =  Build.VERSION.RELEASE;
                int sdkVersion = Build.VERSION.SDK_INT;
                String phoneModel = Build.MODEL;
                String phoneBrand = Build.BRAND;

                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setVersionCode(versionCode);
                deviceInfo.setVersionName(versionName);
                deviceInfo.setCountry(country);
                deviceInfo.setLanguage(language);
                deviceInfo.setDisplayHigh(displayHigh);
                deviceInfo.setDisplayWidth(displayWidth);
                deviceInfo.setOsVersion(osVersion);
                deviceInfo.setSdkVersion(sdkVersion);
                deviceInfo.setPhoneBrand(phoneBrand);
                deviceInfo.setPhoneModel(phoneModel);

                // Reads the stored token key. When it is absent, the field stays null and toString
                // logs it as null.
                String token = ToastUtils.getString("token", null);
                if( token != null ){
                    deviceInfo.setToken(token);
                }

                Log.i("sampleapp", "上传设备信息到服务器，设备信息如下："+deviceInfo.toString());
                ApiRequests.uploadDevice(deviceInfo, uploadHandler);
            } catch (Exception e) {
                uploading = false;
                e.printStackTrace();
            }
        }
    };
}
