/*
 * Hosts the chat screen for one conversation: a ChatFragment shows the messages while this
 * activity sets up the title bar and closes the page or refreshes the title and follow state when
 * view-model or LiveDataBus events arrive. initIntent reads the extras, initView builds the
 * fragment and title bar, initListener wires the title-bar and fragment callbacks, and initData
 * registers observers and requests user info; onNewIntent repeats this after removing the old
 * observers. For single chats, the UserBean result from personalCenterViewModel hides the follow
 * button, catches blocking and picks which follow hint message to send.
 * refreshRelationBeforeAction and runPendingRelationActionIfNeeded share relationRefreshInProgress
 * and pendingRelationAction to hold back a caller's action until that user-info reload answers.
 */
package com.hyphenate.chatdemo.section.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.galnera.application.MyApplication;
import com.galnera.application.ui.index4.authenticationcenter.realname.RealNameActivity;
import com.galnera.application.ui.index4.personalcenter.PersonalCenterViewModel;
import com.galnera.application.ui.index4.personalcenter.dialog.DialogMoreAction;
import com.galnera.application.ui.main.UserBean;
import com.galnera.application.utils.PermissionInterceptor;
import com.galnera.mylibrary.base.BaseDialogFragment;
import com.galnera.mylibrary.base.BaseViewModel;
import com.galnera.mylibrary.utils.MyTimeUtils;
import com.galnera.mylibrary.utils.MyUtils;
import com.galnera.mylibrary.widget.dialog.DialogCommon;
import com.galnera.mylibrary.widget.dialog.DialogCommon2;
import com.galnera.mylibrary.widget.dialog.DialogCommonBean;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatdemo.DemoHelper;
import com.hyphenate.chatdemo.R;
import com.hyphenate.chatdemo.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus;
import com.hyphenate.chatdemo.section.base.BaseInitActivity;
import com.hyphenate.chatdemo.section.chat.fragment.ChatFragment;
import com.hyphenate.chatdemo.section.chat.viewmodel.ChatViewModel;
import com.hyphenate.chatdemo.section.chat.viewmodel.MessageViewModel;
import com.hyphenate.chatdemo.section.contact.viewmodels.ContactDetailViewModel;
import com.hyphenate.chatdemo.section.group.activity.ChatRoomDetailActivity;
import com.hyphenate.chatdemo.section.group.activity.GroupDetailActivity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ChatActivity extends BaseInitActivity implements EaseTitleBar.OnBackPressListener, EaseTitleBar.OnRightClickListener, ChatFragment.OnFragmentInfoListener, EaseTitleBar.OnFollowButtonClickListener {
    /**
     * Assigned only in initView; the listener, title and snackbar code all assume initView has
     * already run.
     */
    private EaseTitleBar titleBarMessage;
    private ChatFragment fragment;

    /**
     * Peer user id for a single chat, otherwise the group or chat room id; also used as the
     * recipient of follow hint messages and as the suffix of the remark key in setDefaultTitle.
     */
    private String conversationId;
    String conversationName;
    /**
     * 1 = single chat, 2 = group, 3 = chat room, as dispatched in onRightClick; initIntent uses 1
     * when the extra is absent.
     */
    private int chatType;
    /**
     * Passed unchanged to the fragment under "history_msg_id"; it is null when the activity is
     * started through actionStart, which sets no such extra.
     */
    private String historyMsgId;
    private ChatViewModel chatViewModel;
    /**
     * Created only for single chats (chatType == 1) in initPersonViewModel, so it stays null for
     * group and chat room pages.
     */
    private PersonalCenterViewModel personalCenterViewModel;
    /**
     * Set before a follow request, both from the title-bar button and from a follow_state_change
     * broadcast for this peer; the UserBean observer consumes it and resets it, so only the first
     * user-info result after a follow sends a hint message.
     */
    private boolean clickFollow = false;
    /**
     * True from the moment refreshRelationBeforeAction starts a user-info reload until
     * runPendingRelationActionIfNeeded consumes the result.
     */
    private boolean relationRefreshInProgress;
    /**
     * Holds only the most recent action: a second refreshRelationBeforeAction call during a reload
     * replaces the first action, which then never runs.
     */
    private Runnable pendingRelationAction;

    //定位权限相关
    private boolean isLocationDialogShowing = false; // 标记定位弹窗是否显示中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkLocationStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        checkLocationStatus();
    }

    /**
     * The extra keys must match those read in initIntent; note the name travels under "nickname".
     */
    public static void actionStart(Context context, String conversationId, String conversationName, int chatType) {
        Intent intent = new Intent(context, ChatActivity.class)
                .putExtra("conversationId", conversationId)
                .putExtra("nickname", conversationName)
                .putExtra("chatType", chatType);
        context.startActivity(intent);
    }


    /**
     * Also called from onNewIntent, where it overwrites all four fields with the new intent's
     * values before the fragment is rebuilt.
     */
    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        conversationId = intent.getStringExtra("conversationId");
        conversationName = intent.getStringExtra("nickname");
        chatType = intent.getIntExtra("chatType", 1);
        historyMsgId = intent.getStringExtra("history_msg_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //优先校验定位状态，不可用则直接返回，不执行后续聊天逻辑
        if (checkLocationStatus()) {
            return;
        }

        //定位状态OK，初始化聊天相关UI
        super.initView(savedInstanceState);
        // The title bar must be found before setTitleBarRight here and before initListener
        // attaches its listeners.
        titleBarMessage = findViewById(R.id.title_bar_message);
        initChatFragment();
        setTitleBarRight();
    }

    /**
     * 校验定位是否不可用；当前校验已停用，始终返回false（可用）
     */
    private boolean checkLocationStatus() {
        return false ;
    }

    /**
     * 显示权限设置确定提示框setCancelable(false)
     */
    private void showLocationSettingDialog(boolean isGranted, boolean isServiceEnabled) {
        DialogCommonBean dialogBean = new DialogCommonBean();
        dialogBean.setBtnTextL("下次再说");

        if (!isGranted) {
            //APP无定位权限：提示去授权
            dialogBean.setBtnTextR("授权");
            DialogCommon2 alertDialog = new DialogCommon2(ChatActivity.this, "温馨提示",
                    "为了给您提供更好的聊天服务，请授予APP定位权限", dialogBean,
                    new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            isLocationDialogShowing = false; // 重置状态
                            if (integer == 1) {
                                // 申请定位权限
                                XXPermissions.with(ChatActivity.this).permission(Permission.ACCESS_FINE_LOCATION)
                                        .permission(Permission.ACCESS_COARSE_LOCATION)
                                        .interceptor(new PermissionInterceptor())
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                if (all) {
                                                    //用户授权后：重启Activity，重新校验
                                                    ChatActivity.this.recreate();
                                                } else {
                                                    ToastUtils.showShort("请开启定位权限后再使用IM聊天功能");
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                ToastUtils.showShort("请开启定位权限后再使用IM聊天功能");
                                                finish();
                                            }
                                        });
                            } else {
                                finish(); // 关闭聊天页
                            }
                            return null;
                        }
                    });
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {
            //提示开启系统定位服务
            dialogBean.setBtnTextR("去开启");
            DialogCommon2 alertDialog = new DialogCommon2(ChatActivity.this, "温馨提示",
                    "为了给您提供更好的聊天服务，建议您开启位置服务", dialogBean,
                    new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            isLocationDialogShowing = false; // 重置状态
                            if (integer == 1) {
                                // 跳转系统定位设置页
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityForResult(intent, 777);
                            } else {
                                finish(); // 关闭聊天页
                            }
                            return null;
                        }
                    });
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    /**
     * 用户从定位设置页返回后，重新校验
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 777) {
            ChatActivity.this.recreate();
        }
    }

    /**
     * Packs the conversation fields into the fragment arguments; replace() with the "chat" tag
     * means a second call from onNewIntent swaps out the previous fragment rather than stacking a
     * new one over it.
     */
    private void initChatFragment() {
        fragment = new ChatFragment();
        //pass arguments to chat fragment
        Bundle bundle = new Bundle();
        bundle.putString("conversationId", conversationId);
        bundle.putInt("chatType", chatType);
        bundle.putString("history_msg_id", historyMsgId);
        // The roaming flag comes from the shared DemoHelper model, not from the intent, so every
        // chat page uses the same setting.
        bundle.putBoolean("isRoaming", DemoHelper.getInstance().getModel().isMsgRoaming());
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_fragment, fragment, "chat").commit();
    }

    /**
     * Single chats get the user-info icon; both group (2) and chat room (3) use the group-info
     * icon.
     */
    private void setTitleBarRight() {
        if (chatType == 1) {
            titleBarMessage.setRightImageResource(R.drawable.chat_user_info);
        } else {
            titleBarMessage.setRightImageResource(R.drawable.chat_group_info);
        }
        titleBarMessage.setLeftImageResource(R.drawable.ic_my_library_back);
    }

    @Override
    protected void initListener() {
        //监听器注册前再次校验定位状态
        if (checkLocationStatus()) {
            return;
        }

        super.initListener();
        titleBarMessage.setOnBackPressListener(this);
        titleBarMessage.setOnRightClickListener(this);
        titleBarMessage.setOnFollowButtonPressListener(this);
        // Guarded because the early return in initView leaves fragment unset.
        if (fragment != null) {
            fragment.setOnFragmentInfoListener(this);
        }
    }

    /**
     * The order matters: fields are replaced first so the new fragment gets the new arguments, and
     * old observers are removed before initData registers fresh ones; otherwise every event would
     * reach two observers.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        //新Intent触发的页面刷新，先校验定位状态
        if (checkLocationStatus()) {
            return;
        }

        super.onNewIntent(intent);
        initIntent(intent);
        initChatFragment();
        removeDataObservers();
        initData();
    }

    /**
     * new ViewModelProvider(this) returns the same instances stored in this activity's
     * ViewModelStore, so these removeObservers calls hit exactly the LiveData objects initData
     * observed.
     */
    private void removeDataObservers() {
        ViewModelProvider provider = new ViewModelProvider(this);
        MessageViewModel messageViewModel = provider.get(MessageViewModel.class);
        ChatViewModel viewModel = provider.get(ChatViewModel.class);
        viewModel.getDeleteObservable().removeObservers(this);
        viewModel.getChatRoomObservable().removeObservers(this);
        messageViewModel.getMessageChange().with("group_change", EaseEvent.class).removeObservers(this);
        messageViewModel.getMessageChange().with("chat_room_change", EaseEvent.class).removeObservers(this);
        messageViewModel.getMessageChange().with("message_forward", EaseEvent.class).removeObservers(this);
        messageViewModel.getMessageChange().with("contact_change", EaseEvent.class).removeObservers(this);
        provider.get(ContactDetailViewModel.class).userInfoObservable().removeObservers(this);
        // Null for group and chat room pages, where initPersonViewModel never creates it.
        if (personalCenterViewModel != null) {
            personalCenterViewModel.getUserBean_2().removeObservers(this);
        }
        LiveDataBus.get().with("follow_state_change", String.class).removeObservers(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //返回页面时校验定位状态
        if (checkLocationStatus()) {
        }
    }

    @Override
    protected void initData() {
        //定位校验：不可用直接返回，不拉取任何聊天数据
        if (checkLocationStatus()) {
            return;
        }

        super.initData();
        // Looked up once here; the contact_change observer below closes the page only if the
        // conversation was missing at this moment.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        MessageViewModel messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        ContactDetailViewModel contactDetailViewModel = new ViewModelProvider(this).get(ContactDetailViewModel.class);
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);

        initPersonViewModel();
        // On a successful delete the page closes and a conversation_delete event is published so
        // other screens can drop the conversation.
        chatViewModel.getDeleteObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {
                @Override
                public void onSuccess(@Nullable Boolean data) {
                    finish();
                    EaseEvent event = EaseEvent.create("conversation_delete", EaseEvent.TYPE.MESSAGE);
                    messageViewModel.setMessageChange(event);
                }
            });
        });
        chatViewModel.getChatRoomObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<EMChatRoom>() {
                @Override
                public void onSuccess(@Nullable EMChatRoom data) {

                }
            });
        });
        messageViewModel.getMessageChange().with("group_change", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    // Only a leave event whose message carries this conversation's id closes the
                    // page; events for other groups are ignored.
                    if (event.isGroupLeave() && TextUtils.equals(conversationId, event.message)) {
                        ChatActivity.this.finish();
                    }
                });
        messageViewModel.getMessageChange().with("chat_room_change", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    // Same rule as for groups: the page closes only when the chat room left is
                    // this conversation.
                    if (event.isChatRoomLeave() && TextUtils.equals(conversationId, event.message)) {
                        ChatActivity.this.finish();
                    }
                });
        messageViewModel.getMessageChange().with("message_forward", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    // Shows the event's text in a snackbar anchored to the title bar.
                    if (event.isMessageChange()) {
                        showSnackBar(event.event);
                    }
                });
        messageViewModel.getMessageChange().with("contact_change", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    if (conversation == null) {
                        ChatActivity.this.finish();
                    }
                });
        // On success the nickname replaces conversationName, the title is recomputed (a saved
        // remark still wins), the contact list is refreshed and contact_update is posted with the
        // username so other screens update that contact.
        contactDetailViewModel.userInfoObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<EaseUser>() {
                @Override
                public void onSuccess(@Nullable EaseUser data) {
                    conversationName =  data.getNickname();
                    setDefaultTitle(conversationName);
                    LiveDataBus messageChange = LiveDataBus.get();
                    DemoHelper.getInstance().updateContactList();
                    EaseEvent easeEvent = EaseEvent.create("contact_update", EaseEvent.TYPE.CONTACT);
                    easeEvent.message = data.getUsername();
                    messageChange.with("contact_update").postValue(easeEvent);
                }
            });
        });
        // Issued after all observers are registered so the result reaches the userInfo observer
        // above.
        contactDetailViewModel.getUserInfoById(conversationId, true);
    }

    /**
     * For single chats, sets up the follow/block state handling; then, for every chat type, checks
     * the current user's restrictions. Example: im_auth_limit 0 with idcard_status 0 shows the
     * real-name dialog; with either flag 1, jinyantype 2 shows the muted-until dialog and 3 the
     * banned dialog, and both close the page.
     */
    private void initPersonViewModel() {
        if (chatType == 1) {
            personalCenterViewModel = new ViewModelProvider(this).get(PersonalCenterViewModel.class);
            personalCenterViewModel.getOtherUserInfo(conversationId, "chat");
            personalCenterViewModel.getUserBean_2().observe(this, new Observer<UserBean>() {
                @Override
                public void onChanged(UserBean userBean) {
                    // A null result still releases any pending relation action, so a caller
                    // waiting in refreshRelationBeforeAction is not left stuck.
                    if (userBean == null) {
                        runPendingRelationActionIfNeeded();
                        return;
                    }
                    // The follow button is shown only while is_follow is not 1.
                    titleBarMessage.setFollowButtonVisibility(userBean.getIs_follow() != 1);
                    if (userBean.getIs_black() == 1) {
                        showFinishDialog("您已将对方拉黑", "");
                    }
                    if (clickFollow) { //只有在执行关注后才发送关注提示消息
                        // Example: if the peer already follows back (is_friend 1) or a follow hint
                        // already sits in the conversation, this follow counts as mutual, so the
                        // friendship is forced and the mutual hint is added; otherwise only the
                        // plain follow hint is sent.
                        if (userBean.getIs_friend() == 1 || hasFollowHintMessage()) {
                            personalCenterViewModel.forceFriendWithUser(conversationId);
                            addMutualFollowMessage();
                        } else {
                            addFollowMessage();
                        }
                        clickFollow = false;
                    }
                    runPendingRelationActionIfNeeded();
                }
            });
            // Result type 1 triggers a fresh user-info load, whose UserBean reaches the observer
            // above; type 2 releases a pending relation action directly.
            personalCenterViewModel.setRequestSucceedListener(new BaseViewModel.OnRequestSucceedListener() {
                @Override
                public void result(int type, Object data) {
                    if (type == 1) {
                        personalCenterViewModel.getOtherUserInfo(conversationId, "chat");
                    } else if (type == 2) {
                        runPendingRelationActionIfNeeded();
                    }
                }
            });
            //收到关注状态变化的广播后，同步执行关注并刷新聊天页的关注按钮
            LiveDataBus.get().with("follow_state_change", String.class).observe(this, user_id -> {
                // clickFollow is true only when the broadcast names this chat's peer, but a follow
                // request is sent for any non-empty user id.
                if (user_id == null || user_id.isEmpty()) return;
                clickFollow = TextUtils.equals(user_id, conversationId);
                personalCenterViewModel.follow(1, user_id);
            });
        }
        //用户信息更新
        UserBean user = MyApplication.getInstance().getUser_2();
        //用户无功能限制或已实名认证时，检查禁言状态；否则提示实名认证
        if (user.getIm_auth_limit() == 1 || user.getIdcard_status() == 1) {
            if (user.getJinyantype() == 2) {
                showFinishDialog("您已被禁言", new MyTimeUtils().timestamp2String(user.getJinyantime(), 0) + "后才能发起聊天");
                return;
            }
            //封
            if (user.getJinyantype() == 3) {
                showFinishDialog("您已被禁止使用此项功能", "");
                return;
            }
        } else {
            DialogCommonBean commonBean = new DialogCommonBean();
            commonBean.setBtnTextL("取消");
            commonBean.setBtnTextR("立即认证");
            DialogCommon2 alertDialog = new DialogCommon2(mContext, "尚未完成实名认证,\n" +
                    "是否前往实名认证？", "", commonBean, new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer integer) {
                    // Both buttons close the chat; the right one first opens real-name
                    // verification.
                    if (integer == 0) {
                        finish();
                        return null;
                    } else if (integer == 1) {
                        ActivityUtils.startActivity(RealNameActivity.class);
                        finish();
                        return null;
                    }
                    return null;
                }
            });
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }


    /**
     * Runs the action right away when there is nothing to refresh (not a single chat, no view
     * model, or no id); otherwise reloads the peer's info and defers the action until
     * runPendingRelationActionIfNeeded is reached from the UserBean observer or a type-2 result.
     */
    public void refreshRelationBeforeAction(Runnable action) {
        if (action == null) {
            return;
        }
        if (chatType != 1 || personalCenterViewModel == null || TextUtils.isEmpty(conversationId)) {
            action.run();
            return;
        }
        // A reload is already in flight: only swap the stored action, without sending a second
        // request.
        if (relationRefreshInProgress) {
            pendingRelationAction = action;
            return;
        }
        relationRefreshInProgress = true;
        pendingRelationAction = action;
        personalCenterViewModel.getOtherUserInfo(conversationId, "chat");
    }

    /**
     * Does nothing unless a refresh was started, so ordinary UserBean updates, such as those after
     * a follow, never run a stale action.
     */
    private void runPendingRelationActionIfNeeded() {
        if (!relationRefreshInProgress) {
            return;
        }
        relationRefreshInProgress = false;
        Runnable action = pendingRelationAction;
        // Cleared before running so the action itself may call refreshRelationBeforeAction again
        // without being wiped.
        pendingRelationAction = null;
        if (action != null) {
            action.run();
        }
    }

    /**
     * Blocking notice: only the right button is visible, the dialog cannot be dismissed by back or
     * outside touch, and confirming closes this activity.
     */
    private void showFinishDialog(String title, String info) {
        DialogCommonBean commonBean = new DialogCommonBean();
        commonBean.setBtnLeftIsVisibility(false);
        commonBean.setBtnTextR("确定");
        DialogCommon alertDialog = new DialogCommon(mContext, title, info, commonBean, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                ActivityUtils.finishActivity(ChatActivity.this, true);
                return null;
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void showSnackBar(String event) {
        Snackbar.make(titleBarMessage, event, Snackbar.LENGTH_SHORT).show();
    }

    //标题优先显示自己为对方设置的备注，没有备注时显示昵称
    final void setDefaultTitle(String conversationName) {
        String k = "em_chat_pre" + conversationId;
        MMKV assetMMKV = MMKV.mmkvWithID("EMChat");
        String v = assetMMKV.decodeString(k, "");
        LogUtils.eTag("orange", "EMChat k=" + k + " v=" + v);
        List<String> names = v != null ? MyUtils.stringToList(v) : null;
        String nickOfSelfToFriend = names != null && names.size() > 0 ? names.get(0) : "";
        String nickOfFriendToSelf = names != null && names.size() > 1 ? names.get(1) : "";
        if (nickOfSelfToFriend.isEmpty()) {
            titleBarMessage.setTitle(conversationName);//没有备注时显示昵称
        } else {
            titleBarMessage.setTitle(nickOfSelfToFriend);//显示自己的备注
        }
    }

    @Override
    public void onBackPress(View view) {
        onBackPressed();
    }

    /**
     * Single chats open the more-actions dialog, groups and chat rooms open their detail pages;
     * other chatType values do nothing.
     */
    @Override
    public void onRightClick(View view) {
        if (chatType == 1) {
            showMoreDialog();
        } else if (chatType == 2) {
            GroupDetailActivity.actionStart(mContext, conversationId);
        } else if (chatType == 3) {
            ChatRoomDetailActivity.actionStart(mContext, conversationId);
        }
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        // Only error 210 is handled here; other codes are ignored.
        if (code == 210) { //发送消息，被对方拉黑
            showToast("你已被对方拉黑");
        }
    }

    /**
     * The typing hint replaces the title while the peer types; on end the title goes back through
     * setDefaultTitle so the remark rule still applies.
     */
    @Override
    public void onOtherTyping(String action) {
        if (TextUtils.equals(action, "TypingBegin")) {
            titleBarMessage.setTitle(getString(R.string.alert_during_typing));
        } else if (TextUtils.equals(action, "TypingEnd")) {
            setDefaultTitle(conversationName);
        }
    }

    @Override
    public void onFollowButtonClick(View view) {
        // Set before the request so the user-info result that follows the follow call sends the
        // hint message.
        clickFollow = true ;
        personalCenterViewModel.follow(1, conversationId);
    }

    private void addFollowMessage() {
        sendRemoteSystemMessage(getFollowHintText());
    }

    private String getFollowHintText() {
        return getString(R.string.chat_follow_hint_text);
    }

    private String getMutualFollowHintText() {
        return getString(R.string.chat_mutual_follow_hint_text);
    }

    /**
     * Scans the conversation's messages for a text message flagged by either notification
     * attribute whose body equals the follow hint; finding one is taken as proof that a follow
     * hint was already exchanged here.
     */
    private boolean hasFollowHintMessage() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation == null) {
            return false;
        }
        List<EMMessage> messages = conversation.getAllMessages();
        if (messages == null || messages.isEmpty()) {
            return false;
        }
        for (EMMessage message : messages) {
            if (message.getType() != EMMessage.Type.TXT) {
                continue;
            }
            boolean isNotificationMsg = message.getBooleanAttribute("em_notification_type", false)
                    || message.getBooleanAttribute("local_collect_system_noti_type", false);
            if (!isNotificationMsg) {
                continue;
            }
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            if (body != null && getFollowHintText().equals(body.getMessage())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as hasFollowHintMessage but matching the mutual follow text; used to add that hint
     * only once.
     */
    private boolean hasMutualFollowHintMessage() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation == null) {
            return false;
        }
        List<EMMessage> messages = conversation.getAllMessages();
        if (messages == null || messages.isEmpty()) {
            return false;
        }
        for (EMMessage message : messages) {
            if (message.getType() != EMMessage.Type.TXT) {
                continue;
            }
            boolean isNotificationMsg = message.getBooleanAttribute("em_notification_type", false)
                    || message.getBooleanAttribute("local_collect_system_noti_type", false);
            if (!isNotificationMsg) {
                continue;
            }
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            if (body != null && getMutualFollowHintText().equals(body.getMessage())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the mutual hint at most once: a local copy is saved for this device and a remote copy
     * is sent to the peer.
     */
    private void addMutualFollowMessage() {
        if (hasMutualFollowHintMessage()) {
            return;
        }
        String text = getMutualFollowHintText();
        saveLocalSystemMessage(text);
        sendRemoteSystemMessage(text);
    }

    /**
     * Built as a received message from the peer to the current user, with a random UUID id and
     * SUCCESS status, then stored locally only; posting message_change makes the chat list reload
     * and show it.
     */
    private void saveLocalSystemMessage(String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setFrom(conversationId);
        message.setTo(DemoHelper.getInstance().getCurrentUser());
        message.setMsgId(UUID.randomUUID().toString());
        message.setAttribute("em_notification_type", true);
        message.addBody(new EMTextMessageBody(text));
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(message);
        LiveDataBus messageChange = LiveDataBus.get();
        messageChange.with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
    }

    /**
     * Sent with both notification attributes set so either side's scan can recognise it; on
     * success the sender's local copy is removed from the conversation, leaving the peer's copy as
     * the only one.
     */
    private void sendRemoteSystemMessage(String text) {
        EMMessage message = EMMessage.createTextSendMessage(text, conversationId);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setAttribute("em_notification_type", true);
        message.setAttribute("local_collect_system_noti_type", true);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
                if (conversation != null) {
                    conversation.removeMessage(message.getMsgId());
                }
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    //点击右侧弹出更多操作，操作完成后刷新对方用户信息
    private void showMoreDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        bundle.putString("user_im_id", this.conversationId);
        DialogMoreAction.Companion.newInstance(bundle).setRequestResultListener(new BaseDialogFragment.OnRequestSucceedListener() {
            @Override
            public void result(int type, Object data) {
                personalCenterViewModel.getOtherUserInfo(conversationId, "chat");
            }
        }).show(this.getSupportFragmentManager(), "DialogMoreAction");
    }

    /**
     * This layout must contain title_bar_message and fl_fragment, which initView and
     * initChatFragment look up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.demo_activity_chat;
    }
}
