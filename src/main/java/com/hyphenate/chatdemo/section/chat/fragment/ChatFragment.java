/*
 * Runs the chat screen on top of the IM SDK's chat fragment: it replaces the extend menu, adds a
 * report item to the long-press menu, and wraps the input menu so that, in one-to-one chats,
 * sending text and some extend actions first go through the hosting ChatActivity's relation
 * refresh. Picture, camera, burn-after-reading and gift actions are gated by send-permission
 * checks that insert local tip rows instead. It builds and sends custom gift, user-card and
 * burn-after-reading image messages, and listens on several LiveData buses to refresh the list.
 * Gift animations go through the playingAnimFiles queue, which is downloaded and MD5-checked via
 * GiftFilesDownloadViewModel and advanced from the animation-complete callback. initView must run
 * before initData, because it creates the view models and the animation view that the observers
 * and the queue use.
 */
package com.hyphenate.chatdemo.section.chat.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galnera.application.MyApplication;
import com.galnera.application.ui.index1.api.ImSendHttpMsgApi;
import com.galnera.application.ui.index4.gift.DialogGift;
import com.galnera.application.ui.index4.gift.GiftFileBean;
import com.galnera.application.ui.index4.gift.GiftFilesDownloadViewModel;
import com.galnera.application.ui.index4.myalbum.viewer.AlbumViewerActivity;
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity;
import com.galnera.application.ui.index4.report.ChatReportApi;
import com.galnera.application.ui.index4.vip.VipActivity;
import com.galnera.mylibrary.base.BaseDialogFragment;
import com.galnera.mylibrary.base.BaseViewModel;
import com.galnera.mylibrary.utils.Constants;
import com.galnera.mylibrary.utils.MyUtils;
import com.galnera.mylibrary.widget.pictureselector.GlideEngine;
import com.galnera.mylibrary.widget.pictureselector.ImageFileCompressEngine;
import com.galnera.mylibrary.widget.pictureselector.MeSandboxFileEngine;
import com.galnera.mylibrary.widget.pictureselector.MyPictureSelectorStyle;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chatdemo.DemoApplication;
import com.hyphenate.chatdemo.DemoHelper;
import com.hyphenate.chatdemo.R;
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus;
import com.hyphenate.chatdemo.section.av.VideoCallActivity;
import com.hyphenate.chatdemo.section.base.BaseActivity;
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity;
import com.hyphenate.chatdemo.section.chat.activity.ForwardMessageActivity;
import com.hyphenate.chatdemo.section.chat.activity.PickAtUserActivity;
import com.hyphenate.chatdemo.section.chat.delegates.CardUserInfoBean;
import com.hyphenate.chatdemo.section.chat.views.ChatRowNotificationKt;
import com.hyphenate.chatdemo.section.chat.views.ChatRowUserInfoCardKt;
import com.hyphenate.chatdemo.section.chat.viewmodel.MessageViewModel;
import com.hyphenate.chatdemo.section.conference.ConferenceInviteActivity;
import com.hyphenate.chatdemo.section.dialog.DemoDialogFragment;
import com.hyphenate.chatdemo.section.dialog.DemoListDialogFragment;
import com.hyphenate.chatdemo.section.dialog.FullEditDialogFragment;
import com.hyphenate.chatdemo.section.dialog.LabelEditDialogFragment;
import com.hyphenate.chatdemo.section.dialog.SimpleDialogFragment;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.livedatas.EaseLiveDataBus;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout;
import com.hyphenate.easeui.modules.chat.interfaces.ChatInputMenuListener;
import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;
import com.hyphenate.easeui.utils.EaseIMLiveDataBus;
import com.hyphenate.util.EMLog;
import com.kongzue.dialogx.dialogs.PopTip;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements OnRecallMessageResultListener so recall results can close the recall progress dialog,
 * and IAnimListener so the animation view reports playback completion back here, which is what
 * pulls the next gift animation off the queue.
 */
public class ChatFragment extends EaseChatFragment implements OnRecallMessageResultListener, IAnimListener {
    private final static String TAG = "ChatFragment";
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;
    /**
     * onActivityResult answers a result with this code by reading a serialized EaseUser from the
     * "user" extra and sending it as a user-card message.
     */
    private static final int REQUEST_CODE_SELECT_USER_CARD = 20;

    /**
     * Resolved once, when the class is loaded, from the application context. Position 0 is video
     * and position 1 is voice, and showSelectDialog's switch relies on that order.
     */
    private static final String[] calls = {
            DemoApplication.getInstance().getApplicationContext().getString(R.string.video_call),
            DemoApplication.getInstance().getApplicationContext().getString(R.string.voice_call)};
    /**
     * Report reason labels, resolved once at class load from the application context, so they keep
     * the text of the locale active at that moment.
     */
    private static final String[] labels = {
            DemoApplication.getInstance().getApplicationContext().getString(R.string.tab_politics),
            DemoApplication.getInstance().getApplicationContext().getString(R.string.tab_yellow_related),
            DemoApplication.getInstance().getApplicationContext().getString(R.string.tab_advertisement),
            DemoApplication.getInstance().getApplicationContext().getString(R.string.tab_abuse),
            DemoApplication.getInstance().getApplicationContext().getString(R.string.tab_violent),
            DemoApplication.getInstance().getApplicationContext().getString(R.string.tab_contraband),
            DemoApplication.getInstance().getApplicationContext().getString(R.string.tab_other)};
    /**
     * Set in initView from the host activity's system services.
     */
    protected ClipboardManager clipboard;
    /**
     * Optional host callback; onChatError and onOtherTyping forward to it only when it has been
     * set.
     */
    private OnFragmentInfoListener infoListener;
    /**
     * Recall progress dialog: showProgressBar creates it just before a recall starts, and
     * recallSuccess or recallFail dismisses it when the result arrives.
     */
    private Dialog dialog;
    /**
     * Scoped to this fragment through ViewModelProvider in initView.
     */
    private MessageViewModel viewModel;
    /**
     * Shared by several flows: it loads ban words, sends the link and message-report requests
     * through justRequest, and downloads gift animation files whose outcome comes back through the
     * listener set in initAnimView.
     */
    private GiftFilesDownloadViewModel vapFilesViewModel;
    //增加VAP视频播放
    private AnimView animView;
    //消息附带的VAP视频播放待播放列表
    List<GiftFileBean> playingAnimFiles = new ArrayList<>();
    //阅后即焚消息类型
    private final String FIRE_FLAG = "fire_flag";

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment.
     */
    public ChatFragment() {
    }

    @Override
    public void initView() {
        // Runs first so that chatLayout exists before the lines below use it.
        super.initView();
        // Row providers are keyed by message attribute names: a message whose
        // "em_notification_type" attribute is set, as the tip messages built below are, is drawn
        // by the notification row. A message with "em_user_info_card_type" is drawn by the
        // profile-card row.
        EaseChatMessageListLayout.addRowProvider("em_notification_type", ChatRowNotificationKt::new);
        EaseChatMessageListLayout.addRowProvider("em_user_info_card_type", ChatRowUserInfoCardKt::new);
        // Assumes the fragment is attached, since getActivity() is dereferenced directly.
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        vapFilesViewModel = new ViewModelProvider(this).get(GiftFilesDownloadViewModel.class);
        // 设置消息列表背景为白色
        chatLayout.getChatMessageListLayout().setBackground(new ColorDrawable(Color.parseColor("#FFFFFF")));
        // 设置要翻译的语言
        chatLayout.setTargetLanguageCode(DemoHelper.getInstance().getModel().getTargetLanguage());
        //播放动态资源控件
        animView = requireActivity().findViewById(R.id.playerView);
        // The player view is looked up in the host activity's layout, not in this fragment's. The
        // activity must therefore contain R.id.playerView, because initAnimView and playVapAnim
        // dereference animView without a null check.
        initAnimView();
    }

    /**
     * 添加长按消息后的举报菜单
     */
    private void addItemMenuAction() {
        // onMenuItemClick matches the R.id.action_chat_label id and starts a report for the
        // pressed message.
        MenuItemBean itemDelete = new MenuItemBean(0, R.id.action_chat_label, 12, getString(R.string.action_report_label));
        itemDelete.setResourceId(R.drawable.d_exclamationmark_in_triangle);
        chatLayout.addItemMenu(itemDelete);
        chatLayout.setReportYourSelf(false);
    }

    /**
     * 重置底部功能控件
     */
    private void resetChatExtendMenu() {
        // Clearing first drops every item registered earlier, so the menu shows only the items
        // registered below, in this order. The burn-after-reading entry reuses
        // R.id.extend_item_user_card, so the user-card case in onChatExtendMenuItemClick is what
        // opens the burn-after-reading picker.
        IChatExtendMenu extendMenu = chatLayout.getChatInputMenu().getChatExtendMenu();
        // clear all extend menu items
        extendMenu.clear();
        // 添加发送照片
        extendMenu.registerMenuItem("发送照片", R.mipmap.ease_chat_image_selector, R.id.extend_item_picture);
        // 单聊
        if (chatType == 1) {
            // 单聊天：音频和视频
            extendMenu.registerMenuItem("语音通话", R.mipmap.em_chat_voice_call_selector, R.id.extend_item_voice_call);
            // chatType 1 is the one-to-one case, per the comments here. Call items are added only
            // there, and the group branch below adds the conference item instead.
            extendMenu.registerMenuItem("视频通话", R.mipmap.em_chat_video_call_selector, R.id.extend_item_video_call);
        }
        // 群聊
        if (chatType == 2) {
            // 群聊功能：视频会议
            extendMenu.registerMenuItem(R.string.voice_and_video_conference, R.mipmap.em_chat_video_call_selector, R.id.extend_item_conference_call);
        }

        // 定位
        extendMenu.registerMenuItem(R.string.attach_location, R.mipmap.ease_chat_location_selector, R.id.extend_item_location);
        // 添加发送礼物
        extendMenu.registerMenuItem("赠送礼物", R.mipmap.em_chat_send_gift_selector, R.id.extend_item_send_gift);
        // 添加阅后即焚
        extendMenu.registerMenuItem(R.string.attach_fire, R.mipmap.ease_chat_yue_hou_ji_fen, R.id.extend_item_user_card);
    }

    @Override
    public void initListener() {
        // The base setup runs first, so the input menu listener installed below is the last one
        // set.
        super.initListener();
        // recallSuccess and recallFail on this fragment then receive the recall outcome started
        // from the long-press menu.
        chatLayout.setOnRecallMessageResultListener(this);
        // Replaces the input menu callbacks so that sending can be deferred until the chat
        // relation has been refreshed.
        installRelationAwareInputMenuListener();
    }

    /**
     * 接管输入菜单监听，在发送消息和部分扩展操作前先刷新聊天关系。
     */
    private void installRelationAwareInputMenuListener() {
        // Without an input menu there is nothing to attach to, so the default handling stays in
        // place.
        if (chatLayout == null || chatLayout.getChatInputMenu() == null) {
            return;
        }
        // Every callback forwards to chatLayout as before. Only sending text and the extend items
        // chosen by shouldRefreshRelationForExtendAction are routed through
        // refreshRelationBeforeAction.
        chatLayout.getChatInputMenu().setChatInputMenuListener(new ChatInputMenuListener() {
            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                chatLayout.onTyping(s, start, before, count);
            }

            @Override
            public void onSendMessage(String content) {
                // The text is captured in the lambda, so it is sent exactly as typed once the
                // relation check lets the action run.
                refreshRelationBeforeAction(() -> chatLayout.onSendMessage(content));
            }

            @Override
            public void onExpressionClicked(Object emojicon) {
                chatLayout.onExpressionClicked(emojicon);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return chatLayout.onPressToSpeakBtnTouch(v, event);
            }

            @Override
            public void onChatExtendMenuItemClick(int itemId, View view) {
                // Extend items that need no relation check, such as the call items, reach
                // chatLayout immediately.
                if (shouldRefreshRelationForExtendAction(itemId)) {
                    refreshRelationBeforeAction(() -> chatLayout.onChatExtendMenuItemClick(itemId, view));
                } else {
                    chatLayout.onChatExtendMenuItemClick(itemId, view);
                }
            }
        });
    }

    /**
     * Returns true only for a one-to-one chat with a conversation id and one of five item ids:
     * take picture, picture, location, the burn-after-reading item, and gift. For example, tapping
     * the gift item in a one-to-one chat returns true, while the voice call item returns false.
     */
    private boolean shouldRefreshRelationForExtendAction(int itemId) {
        if (!shouldRefreshRelationBeforeAction()) {
            return false;
        }
        return itemId == R.id.extend_item_take_picture
                || itemId == R.id.extend_item_picture
                || itemId == R.id.extend_item_location
                || itemId == R.id.extend_item_user_card
                || itemId == R.id.extend_item_send_gift;
    }

    /**
     * A one-to-one chat without a conversation id has no peer to check, so it is treated like a
     * group chat and the action runs directly.
     */
    private boolean shouldRefreshRelationBeforeAction() {
        // 仅单聊
        return chatType == 1
                && !TextUtils.isEmpty(conversationId);
    }

    /**
     * A null action is dropped. In group chats, or when the host is not a ChatActivity, the action
     * runs at once. Otherwise ChatActivity decides when the action runs, after it has refreshed
     * the relation.
     */
    private void refreshRelationBeforeAction(Runnable action) {
        if (action == null) {
            return;
        }
        if (!shouldRefreshRelationBeforeAction()) {
            action.run();
            return;
        }
        if (getActivity() instanceof ChatActivity) {
            // 交由 ChatActivity 刷新关系后再执行操作
            ((ChatActivity) getActivity()).refreshRelationBeforeAction(action);
        } else {
            action.run();
        }
    }

    @Override
    public void initData() {
        // The base data load runs first so that chatLayout's input menu is populated before it is
        // reset below.
        super.initData();
        //重置扩展控件
        this.resetChatExtendMenu();
        //为消息项添加菜单
        this.addItemMenuAction();

        // Restores the draft that onStop saved for this conversation through saveUnSendMsg.
        chatLayout.getChatInputMenu().getPrimaryMenu().getEditText().setText(getUnSendMsg());
        // 开启对方正在输入的状态监听
        chatLayout.turnOnTypingMonitor(DemoHelper.getInstance().getModel().isShowMsgTyping());

        //初始化违禁词
        vapFilesViewModel.getBanWord();
        // Posted before this fragment's own "message_change" observer below is registered.
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
        // 自定义消息入库回调
        LiveDataBus.get().with("message_call_save", Boolean.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event) {
                chatLayout.getChatMessageListLayout().refreshToLatest();
            }
        });

        // Reloads the list in place when the event reports a message change, for example after a
        // conversation was cleared elsewhere.
        LiveDataBus.get().with("conversation_delete", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event.isMessageChange()) {
                chatLayout.getChatMessageListLayout().refreshMessages();
            }
        });

        // Message changes posted on this key move the list to the newest message, unlike the
        // conversation events, which only reload it.
        LiveDataBus.get().with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event.isMessageChange()) {
                chatLayout.getChatMessageListLayout().refreshToLatest();
            }
        });

        // Removes the message carried by the event from the layout.
        LiveDataBus.get().with("message_delete", EaseEvent.class).observe(getViewLifecycleOwner(), event -> chatLayout.deleteMessage(event.emMessage));

        // Refreshes when a conversation is marked read, so the read state of the rows is redrawn.
        LiveDataBus.get().with("conversation_read", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event.isMessageChange()) {
                chatLayout.getChatMessageListLayout().refreshMessages();
            }
        });

        // Any non-null contact event reloads the list, so rows that show contact data are redrawn.
        LiveDataBus.get().with("contact_add", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event != null) {
                chatLayout.getChatMessageListLayout().refreshMessages();
            }
        });

        // Same as the contact-add observer: any non-null update reloads the rows.
        LiveDataBus.get().with("contact_update", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event != null) {
                chatLayout.getChatMessageListLayout().refreshMessages();
            }
        });

        //收到礼物消息后播放的动画
        EaseLiveDataBus.get().with("chat_detail_gift_get", String.class)
                .observe(getViewLifecycleOwner(), data -> {
                    // A received gift carries only the animation path. The MD5 is left empty, so
                    // playVapAnim skips the checksum comparison for received gifts and plays any
                    // file already present under that name.
                    Log.e("orange", "SVGA 我收到的礼物：" + data);
                    try {
                        // An empty path means the gift has no animation, so nothing is queued.
                        if (!data.isEmpty()) {
                            GiftFileBean giftFileBean = new GiftFileBean();
                            giftFileBean.setSpecial(data);
                            giftFileBean.setMd5("");
                            showVapAnim(giftFileBean.getSpecial(), giftFileBean.getMd5());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

        //点击历史消息中的礼物
        LiveDataBus.get().with("chat_detail_gift_tapped", String.class).observe(getViewLifecycleOwner(), data -> {
            // Tapping a gift in the history stops whatever is playing and empties the queue, so
            // the tapped gift's animation becomes the only queued item and starts without waiting
            // behind others.
            Log.e("orange", "SVGA 点击消息历史中礼物：" + data);
            if (animView != null) {
                if (animView.isRunning()) {
                    animView.stopPlay();
                }
                playingAnimFiles.clear();
            }
            try {
                if (!data.isEmpty()) {
                    GiftFileBean giftFileBean = new GiftFileBean();
                    giftFileBean.setSpecial(data);
                    giftFileBean.setMd5("");
                    showVapAnim(giftFileBean.getSpecial(), giftFileBean.getMd5());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        //匹配成功后，空会话中添加对方用户资料卡片
        LiveDataBus.get().with("add_user_info_card_to_chat", CardUserInfoBean.class).observe(getViewLifecycleOwner(), data -> {
            // The profile card is added only when the message adapter holds no messages and the
            // card's user id equals this conversation's id. For example, a card for user "42"
            // reaches the chat with "42" only while that chat is still empty, so later events add
            // no second card.
            Log.e("orange", "匹配成功后显示的对方用户资料卡片" + data.toString());
            try {
                List<EMMessage> data2 = chatLayout.getChatMessageListLayout().getMessageAdapter().getData();
                if (data2 != null && data2.isEmpty()) {
                    if (StringUtils.equals(data.getUser_id(), conversationId)) {
                        addUserCardInfoMessage(data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        //监听到发送了网址链接进行上报
        EaseIMLiveDataBus.get().with("chat_http_block", String.class).observe(getViewLifecycleOwner(), data -> {
            // Fires when the input layer detects a link in a sent message. The link text is posted
            // to the server through ImSendHttpMsgApi, and an empty string is skipped.
            Log.e("orange", "聊天 检测到发送了网址：" + data);
            try {
                if (!data.isEmpty()) {
                    vapFilesViewModel.justRequest(
                            new ImSendHttpMsgApi().setContent(data),
                            false
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The typed text is sent through sendTextMessage with true as the second argument, under the
     * group read-acknowledgement title.
     */
    private void showDeliveryDialog() {
        new FullEditDialogFragment.Builder((BaseActivity) mContext)
                .setTitle(R.string.em_chat_group_read_ack)
                .setOnConfirmClickListener(R.string.em_chat_group_read_ack_send, new FullEditDialogFragment.OnSaveClickListener() {
                    @Override
                    public void onSaveClick(View view, String content) {
                        chatLayout.sendTextMessage(content, true);
                    }
                })
                .setConfirmColor(R.color.em_color_brand)
                .setHint(R.string.em_chat_group_read_ack_hint)
                .show();
    }

    /**
     * The list shows the calls array, so position 0 starts a video call and position 1 a voice
     * call. Either call starts only when the signed-in user's wallet has is_vip equal to 1;
     * otherwise a toast is shown and VipActivity opens.
     */
    private void showSelectDialog() {
        new DemoListDialogFragment.Builder((BaseActivity) mContext)
                .setData(calls)
                .setCancelColorRes(R.color.black)
                .setWindowAnimations(R.style.animate_dialog)
                .setOnItemClickListener(new DemoListDialogFragment.OnDialogItemClickListener() {
                    @Override
                    public void OnItemClick(View view, int position) {
                        switch (position) {
                            case 0:
                                if(MyApplication.getInstance().getUser_2().getWallet().getIs_vip()==1){
                                    EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VIDEO_CALL, conversationId,null, VideoCallActivity.class);
                                }else{
                                    ToastUtils.showLong("请先开通会员");
                                    ActivityUtils.startActivity(VipActivity.class);
                                }
                                break;
                            case 1:
                                if(MyApplication.getInstance().getUser_2().getWallet().getIs_vip()==1){
                                    EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL,conversationId,null,VideoCallActivity.class);
                                    break;
                                }else{
                                    ToastUtils.showLong("请先开通会员");
                                    ActivityUtils.startActivity(VipActivity.class);
                                }
                                break;
                        }
                    }
                })
                .show();
    }

    /*********************************************EaseChatLayout listener*******************************************************/

    @Override
    public void onUserAvatarClick(String username) {
        // Any other user opens the profile screen with the tapped username as user_im_id. The
        // user's own avatar opens it with no id.
        if (!TextUtils.equals(username, DemoHelper.getInstance().getCurrentUser())) {
            // getUserInfo can return null for users without cached profile data, so a bare
            // EaseUser is built from the username.
            EaseUser user = DemoHelper.getInstance().getUserInfo(username);
            if (user == null) {
                user = new EaseUser(username);
            }
            if (DemoHelper.getInstance().getModel().isContact(username)) {
                user.setContact(0);
            } else {
                user.setContact(3);
            }

            Intent intent = new Intent(mContext, PersonalCenterActivity.class);
            intent.putExtra("user_im_id",username);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, PersonalCenterActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Long-pressing an avatar does nothing here.
     */
    @Override
    public void onUserAvatarLongClick(String username) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!chatLayout.getChatMessageListLayout().isGroupChat()) {
            return;
        }
        //输入@符号，进入选择人页面
        if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
            // The picked member comes back in onActivityResult under REQUEST_CODE_SELECT_AT_USER.
            PickAtUserActivity.actionStartForResult(this, conversationId, REQUEST_CODE_SELECT_AT_USER);
        }
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        // Burn-after-reading messages carry FireBean JSON under FIRE_FLAG, which sendFireMessage
        // writes. Any other message has no such attribute, so the default of "" is returned.
        String message_msgJson = message.getStringAttribute(FIRE_FLAG, "");
        //不是阅后即焚消息
        if (message_msgJson.isEmpty()) {
            // Returning false lets the base bubble handling run for ordinary messages.
            return false;
        }
        // Any other parsed FireBean whose fire flag is false also falls through to false at the
        // end.
        FireBean bean = JSON.parseObject(message_msgJson, FireBean.class);
        if (bean.getFireMessage()) {
            Log.e("orange", "点击了阅后即焚消息");
            if (bean.getRead()) {
                // Once the message is marked read, later taps are swallowed with no feedback.
                return true;
            }
            //添加消息已点击标签
            bean.setRead(true);
            // The read flag is written back into the message attribute and saved through
            // updateMessage, so the state survives reloads of the conversation.
            message.setAttribute(FIRE_FLAG, JSONObject.toJSONString(bean));
            EMClient.getInstance().chatManager().updateMessage(message);

            //处理已查看过的阅后即焚图片
            boolean alreadyViewed = MMKV.mmkvWithID("fire_message").getBoolean(message.getMsgId(), false);
            if (alreadyViewed) {
                ToastUtils.showLong("您已查看过该照片");
                return true;
            }
            //保存已访问过的阅后即焚消息
            MMKV.mmkvWithID("fire_message").putBoolean(message.getMsgId(), true);
            // The cast assumes an image body, which holds for messages built by sendFireMessage.
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            Intent intent = new Intent(mContext, AlbumViewerActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", body.getRemoteUrl());
            intent.putExtra("fileName", body.getFileName());
            //消息id，用于阅后即焚判断
            intent.putExtra("msgId", message.getMsgId());
            // The viewer result comes back as 19323, which onActivityResult answers by refreshing the
            // list.
            startActivityForResult(intent, 19323);
            return true;
        }
        return false;
    }

    /**
     * The base handler runs first for every item. The cases below add this screen's behaviour on
     * top of it.
     */
    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        super.onChatExtendMenuItemClick(view, itemId);
        switch (itemId) {
            case R.id.extend_item_conference_call:
                // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is added.
                Intent intent = new Intent(getContext(), ConferenceInviteActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("group_id", conversationId);
                getContext().startActivity(intent);
                break;

            case R.id.extend_item_delivery:
                showDeliveryDialog();
                break;
            case R.id.extend_item_video_call:
                // Calls start only when the signed-in user's wallet reports is_vip equal to 1;
                // everyone else gets a toast and is sent to VipActivity.
                if(MyApplication.getInstance().getUser_2().getWallet().getIs_vip()==1){
                    EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VIDEO_CALL, conversationId,null, VideoCallActivity.class);
                }else{
                    ToastUtils.showLong("请先开通会员");
                    ActivityUtils.startActivity(VipActivity.class);
                }
                break;
            case R.id.extend_item_voice_call:
                if(MyApplication.getInstance().getUser_2().getWallet().getIs_vip()==1){
                    EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL,conversationId,null,VideoCallActivity.class);
                    break;
                }else{
                    ToastUtils.showLong("请先开通会员");
                    ActivityUtils.startActivity(VipActivity.class);
                }
                break;
            //增加未建立聊天关系下的图片发送
            case R.id.extend_item_picture:
                // Two-step gate, also used by the next three cases. If sending to this user is not
                // allowed at all, a relation tip row is inserted. If only text is allowed, a
                // text-only tip row is inserted. Only when both checks pass does the picker open,
                // with 19325 marking regular images in onActivityResult.
                if (!EaseIM.getInstance().isAllowSendToUser(conversationId)) {
                    addVipTipMessage();
                } else if(!EaseIM.getInstance().isAllowSendNonTextToUser(conversationId)){
                    addTextOnlyTipMessage();
                } else {
                    openPicture(19325);
                }
                break;
            //增加未建立聊天关系下的拍摄照片发送
            case R.id.extend_item_take_picture:
                if (!EaseIM.getInstance().isAllowSendToUser(conversationId)) {
                    addVipTipMessage();
                } else if(!EaseIM.getInstance().isAllowSendNonTextToUser(conversationId)){
                    addTextOnlyTipMessage();
                } else {
                    // Uses the same request code as the gallery, so camera shots are sent as
                    // regular images.
                    openCamera(19325);
                }
                break;
            //增加未建立聊天关系下的阅后即焚图片发送
            case R.id.extend_item_user_card:
                if (!EaseIM.getInstance().isAllowSendToUser(conversationId)) {
                    addVipTipMessage();
                } else if(!EaseIM.getInstance().isAllowSendNonTextToUser(conversationId)){
                    addTextOnlyTipMessage();
                } else {
                    // 19324 routes the picked images to sendFireMessage in
                    // analyticalSelectResults, so they are sent as burn-after-reading images.
                    openPicture(19324);
                }
                break;
            //增加未建立聊天关系下的礼物发送
            case R.id.extend_item_send_gift:
                if (!EaseIM.getInstance().isAllowSendToUser(conversationId)) {
                    addVipTipMessage();
                } else if(!EaseIM.getInstance().isAllowSendNonTextToUser(conversationId)){
                    addTextOnlyTipMessage();
                } else {
                    // The gift dialog's result is turned into a gift message in showGiftDialog.
                    showGiftDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        // Errors are passed on only when a host listener is registered; otherwise they are dropped
        // here.
        if (infoListener != null) {
            infoListener.onChatError(code, errorMsg);
        }
    }

    @Override
    public void onOtherTyping(String action) {
        // The peer's typing state is passed to the host, which can show it in its title area.
        if (infoListener != null) {
            infoListener.onOtherTyping(action);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_AT_USER: {
                    if (data != null) {
                        String username = data.getStringExtra("username");
                        chatLayout.inputAtUsername(username, false);
                    }
                    break;
                }
                case 19325:
                    // Reads the selected media that the picker put into the result intent.
                    ArrayList<LocalMedia> result1 = PictureSelector.obtainSelectorList(data);
                    analyticalSelectResults(result1, 19325);
                    break;
                // 阅后即焚查看页返回：刷新消息列表
                case 19323:
                    // Reloads the rows so that the read state written in onBubbleClick is shown.
                    chatLayout.getChatMessageListLayout().refreshMessages();
                    break;
                case 19324:
                    ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                    analyticalSelectResults(result, 19324);
                    break;
                case REQUEST_CODE_SELECT_USER_CARD: {
                    if (data != null) {
                        EaseUser user = (EaseUser) data.getSerializableExtra("user");
                        if (user != null) {
                            sendUserCardMessage(user);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 打开相册选择图片
     *
     * @param type 请求码
     */
    private void openPicture(int type) {
        // Opens the gallery for images only, allowing up to five in one selection and compressing
        // them through ImageFileCompressEngine. The choice comes back through onActivityResult
        // under the given request code.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(new MyPictureSelectorStyle().WechatPictureSelectorStyle(mContext))
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(5)
                .setMaxVideoSelectNum(1)
                .setFilterVideoMaxSecond(15)
                .setRecordVideoMaxSecond(15)
                .forResult(type);
    }


    /**
     * 打开照相机
     *
     * @param type 请求码
     */
    private void openCamera(int type) {
        // Opens the camera for a photo, with compression and a sandbox file engine. The shot
        // returns through onActivityResult under the same request code, like a gallery pick.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setRecordVideoMaxSecond(15)
                .forResultActivity(type);
    }


    /**
     * Dispatches by request code: 19324 sends each picked image as a burn-after-reading message,
     * and any other code sends regular image messages.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result, int code) {
        Log.e("orange", "处理选择结果：" + code);
        if (code == 19324) {
            for (LocalMedia media : result) {
                // Each image is sent as its own message, so picking three images sends three
                // burn-after-reading messages.
                sendFireMessage(media.getCompressPath());
            }
        }
        else {
            for (LocalMedia media : result) {
                String path;
                path = media.getCompressPath();
                // Regular images are sent only when the compressed path is non-empty and the file
                // exists. Paths that fail either test are skipped without notice.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    chatLayout.sendImageMessage(Uri.parse(path));
                }
            }
        }
    }


    /**
     * 发送礼物消息
     *
     * @param content  文字提示
     * @param img_url  图片链接
     * @param vap      vap文件链接
     * @param mf_price 礼物价格
     * @param md5      vap文件的md5值
     */
    private void sendGiftMessage(String content, String img_url, String vap, String mf_price, String md5) {
        // Builds a custom "gift_event" message whose params carry the image link, prompt text and
        // animation path, addressed to this conversation as a one-to-one chat.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        EMCustomMessageBody customMessageBody = new EMCustomMessageBody("gift_event");
        Map<String, String> params = new HashMap<>();
        //礼物链接
        params.put("link", img_url);
        //文字提示
        params.put("text", content);
        //vap文件链接
        params.put("vap", vap);

        customMessageBody.setParams(params);
        message.addBody(customMessageBody);
        //接收方username
        message.setTo(conversationId);
        //单聊类型
        message.setChatType(EMMessage.ChatType.Chat);
        //自定义发送
        chatLayout.sendMessage(message);

        // 播放礼物的vap动画
        showVapAnim(vap, md5);
    }

    /**
     * 显示VAP动画
     */
    private void showVapAnim(String vap, String md5) {
        //无动画时，直接返回
        if (vap.isEmpty()) {
            // Gifts without an animation path queue nothing.
            return;
        }
        //加入待播放列表, 先进先出的顺序播放
        // vap文件链接
        //vap文件验证md5值
        GiftFileBean giftFileBean = new GiftFileBean();
        giftFileBean.setSpecial(vap);
        giftFileBean.setMd5(md5);
        // New gifts go to the end of the list, and playVapAnim always takes index 0, so animations
        // play first-in, first-out. Three quick gifts play in the order they were sent.
        playingAnimFiles.add(giftFileBean);
        //开始播放
        playVapAnim();
    }


    /**
     * 发送阅后即焚消息
     *
     * @param imagePath 图片路径
     */
    private void sendFireMessage(String imagePath) {
        EMLog.d(TAG, "阅后即焚");
        // Builds an image message for this conversation from the compressed file path.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, true, conversationId);
        message.setChatType(EMMessage.ChatType.Chat);
        //透传给即时通讯参数
        FireBean bean = new FireBean();
        bean.setFireMessage(true);
        bean.setRead(false);
        message.setAttribute(FIRE_FLAG, JSONObject.toJSONString(bean));
        chatLayout.sendMessage(message);
    }


    /**
     * 发送名片消息
     *
     * @param user 名片对应的用户
     */
    private void sendUserCardMessage(EaseUser user) {
        // Custom "userCard" message with the card user's id, nickname and avatar as params,
        // addressed to this conversation.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);

        EMCustomMessageBody customMessageBody = new EMCustomMessageBody("userCard");
        Map<String, String> params = new HashMap<>();
        //自定义发送的值
        params.put("uid", user.getUsername());
        params.put("nickname", user.getNickname());
        params.put("avatar", user.getAvatar());

        customMessageBody.setParams(params);
        // setBody is used here, while the gift message uses addBody.
        message.setBody(customMessageBody);
        message.setTo(conversationId);
        //自定义发送
        chatLayout.sendMessage(message);
    }


    /**
     * 增加仅支持发送文字的提醒消息
     */
    private void addTextOnlyTipMessage() {
        // Builds a fake incoming message from the peer so the tip appears on the peer's side of
        // the list. The "em_notification_type" attribute makes the notification row provider from
        // initView draw it.
        EMMessage tipMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        tipMessage.setChatType(EMMessage.ChatType.Chat);
        tipMessage.setFrom(conversationId);
        tipMessage.setTo(DemoHelper.getInstance().getCurrentUser());
        // A random UUID gives each tip its own id, so repeated taps add separate rows instead of
        // replacing one.
        tipMessage.setMsgId(UUID.randomUUID().toString());
        tipMessage.setAttribute("em_notification_type", true);
        tipMessage.addBody(new EMTextMessageBody(
                "当前免费消息第一条仅支持发送文字，发送完文字消息或待对方回复后可正常发送图片等内容。" + "开通会员"));
        tipMessage.setStatus(EMMessage.Status.SUCCESS);
        // The tip is only stored through saveMessage, never sent, so the peer never receives it.
        // The list refresh below makes it visible, and the toast repeats the text in short form.
        EMClient.getInstance().chatManager().saveMessage(tipMessage);
        chatLayout.getChatMessageListLayout().refreshMessages();
        ToastUtils.showShort("当前免费消息第一条仅支持发送文字，发送完文字消息或待对方回复后可正常发送图片等内容。");
    }

    /**
     * 增加建立关系提醒消息
     */
    private void addVipTipMessage() {
        // Same local-only pattern as addTextOnlyTipMessage, with the text telling the user that
        // the peer must reply first.
        EMMessage tipMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        tipMessage.setChatType(EMMessage.ChatType.Chat);
        tipMessage.setFrom(conversationId);
        tipMessage.setTo(DemoHelper.getInstance().getCurrentUser());
        tipMessage.setMsgId(UUID.randomUUID().toString());
        tipMessage.setAttribute("em_notification_type", true);
        tipMessage.addBody(new EMTextMessageBody(
                "您与对方非好友关系，需对方回复后，可再次发送消息。互相关注或加入TKEN会员即可解除。" + "。开通会员"));
        tipMessage.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(tipMessage);
        chatLayout.getChatMessageListLayout().refreshMessages();
        ToastUtils.showShort("您与对方非好友关系，需对方回复后，可再次发送消息。互相关注或加入TKEN会员即可解除。");
    }

    /**
     * 添加卡片消息到对话框中
     *
     * @param cardUserInfoBean 对方用户资料
     */
    private void addUserCardInfoMessage(CardUserInfoBean cardUserInfoBean) {
        // The card data travels as Gson JSON in a text body. The "em_user_info_card_type"
        // attribute makes the card row provider from initView render it instead of showing the raw
        // JSON.
        EMMessage tipMessage = EMMessage.createTextSendMessage(GsonUtils.toJson(cardUserInfoBean), conversationId);
        tipMessage.setChatType(EMMessage.ChatType.Chat);
        tipMessage.setAttribute("em_user_info_card_type", true);
        tipMessage.setStatus(EMMessage.Status.SUCCESS);
        // Stored locally only, never sent. The refresh makes the card appear in the empty chat.
        EMClient.getInstance().chatManager().saveMessage(tipMessage);
        chatLayout.getChatMessageListLayout().refreshMessages();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The draft is saved only when the host activity is finishing, not on every stop, so a
        // background trip keeps the text in the input box while leaving the chat stores it.
        if (mContext != null && mContext.isFinishing() && chatLayout.getChatInputMenu() != null) {
            saveUnSendMsg(chatLayout.getInputContent());
            // Notifies other screens on the bus that a draft may now exist for this conversation.
            LiveDataBus.get().with("message_not_send").postValue(true);
        }
    }

    private void saveUnSendMsg(String content) {
        // Drafts are keyed by conversationId, so each chat keeps its own text, which initData
        // restores through getUnSendMsg.
        DemoHelper.getInstance().getModel().saveUnSendMsg(conversationId, content);
    }

    private String getUnSendMsg() {
        return DemoHelper.getInstance().getModel().getUnSendMsg(conversationId);
    }

    /**********************************************监听列表消息显示Pop菜单*********************************************************/
    @Override
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message, View v) {
        // 判定是否可以撤回
        long diff = System.currentTimeMillis() - message.getMsgTime();
        // 超过了两分钟，不可以撤回
        if (diff > 1000 * 60 * 2) {
            // 1000 * 60 * 2 = 120000 ms. A message sent 150 seconds ago gives a diff of 150000,
            // which is over the limit, so the recall item is hidden.
            helper.findItemVisible(R.id.action_chat_recall, false);
        }
        EMMessage.Type type = message.getType();
        // Forward starts hidden and is switched back on only for eligible types. Text that marks a
        // video or voice call stays hidden, and so does text long-pressed on the sub-bubble view.
        helper.findItemVisible(R.id.action_chat_forward, false);
        switch (type) {
            case TXT:
                if (message.getBooleanAttribute("is_video_call", false)
                        || message.getBooleanAttribute("is_voice_call", false)) {
                } else {
                    helper.findItemVisible(R.id.action_chat_forward, true);
                }
                if (v.getId() == R.id.subBubble) {
                    helper.findItemVisible(R.id.action_chat_forward, false);
                }
                break;
            case IMAGE:
                helper.findItemVisible(R.id.action_chat_forward, true);
                break;
            default:
                break;
        }
        // 聊天室
        if (chatType == 3) {
            // chatType 3 is the chat-room case, per the comment here. It shows forward for every
            // message type, overriding the choices above.
            helper.findItemVisible(R.id.action_chat_forward, true);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItemBean item, EMMessage message) {
        // Returning true marks the click as handled here. Any other item returns false and is left
        // to the base handling.
        int itemId = item.getItemId();
        if (itemId == R.id.action_chat_delete) {
            showDeleteDialog(message);
            return true;
        } else if (itemId == R.id.action_chat_forward) {
            ForwardMessageActivity.actionStart(mContext, message.getMsgId());
            return true;
        } else if (itemId == R.id.action_chat_label) {
            showLabelDialog(message);
            return true;
        } else if (itemId == R.id.action_chat_recall) {
            // The progress dialog is shown before the recall starts, and the recall callbacks
            // close it.
            showProgressBar();
            chatLayout.recallMessage(message);
            return true;
        } else if (itemId == R.id.action_chat_reTranslate) {
            // Re-translation runs only after the user confirms. The second argument of
            // translateMessage is false here.
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setTitle(mContext.getString(R.string.using_translate))
                    .setMessage(mContext.getString(R.string.retranslate_prompt))
                    .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            chatLayout.translateMessage(message, false);
                        }
                    })
                    .show();
            return true;
        } else {
            return false;
        }
    }

    private void showProgressBar() {
        View customView = View.inflate(mContext, R.layout.demo_layout_progress_recall, null);
        // Each call builds a new dialog and overwrites the field, so the recall callbacks dismiss
        // only the most recent one.
        dialog = new Dialog(mContext, R.style.dialog_recall);
        // 布局填充到窗口
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(customView, layoutParams);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * The message is deleted from the layout only after the user presses the red confirm button.
     */
    private void showDeleteDialog(EMMessage message) {
        new SimpleDialogFragment.Builder((BaseActivity) mContext)
                .setTitle(getString(R.string.em_chat_delete_title))
                .setConfirmColor(R.color.red)
                .setOnConfirmClickListener(getString(R.string.delete), new DemoDialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        chatLayout.deleteMessage(message);
                    }
                })
                .showCancelButton(true)
                .show();
    }

    private void showLabelDialog(EMMessage message) {
        // Despite the "onMessageReceived" text, these log lines record the message being reported.
        EMLog.d(TAG, "onMessageReceived id : " + message.getMsgId());
        EMLog.d(TAG, "onMessageReceived: " + message.getType());
        ChatReportApi chatReportApi = new ChatReportApi();
        // The report is aimed at the message's conversation id, which in a one-to-one chat is the
        // peer.
        chatReportApi.setTo_user_id(message.conversationId());
        //类型 1:文字，2:音频，3:图片，4:阅后即焚
        switch (message.getType()) {
            case TXT:
                chatReportApi.setType("1");
                // Text reports send the message text itself as content.
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                chatReportApi.setContent(body.getMessage());
                break;
            case IMAGE:
                // Images are reported as type 3, or as type 4 when the FIRE_FLAG attribute is
                // present.
                String fireMsg = message.getStringAttribute(FIRE_FLAG, "");
                if (fireMsg.isEmpty()) {
                    chatReportApi.setType("3");
                } else {
                    chatReportApi.setType("4");
                }
                EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
                chatReportApi.setImages(imageBody.getRemoteUrl());
                break;
            case VOICE:
                chatReportApi.setType("2");
                EMVoiceMessageBody audioBody = (EMVoiceMessageBody) message.getBody();
                chatReportApi.setAudio_file(audioBody.getRemoteUrl());
                break;
            default:
                // "0" marks a message type that cannot be reported. The check below uses it to
                // skip the request after the toast.
                chatReportApi.setType("0");
                ToastUtils.showShort("此消息不支持举报");
                break;
        }
        if (!StringUtils.equals(chatReportApi.getType(), "0")) {
            //执行举报
            vapFilesViewModel.justRequest(chatReportApi, true);
        }
    }


    /**
     * Two-step report: the label dialog collects a reason, then a confirm dialog sends the report
     * through asyncReportMessage with the message id, label and reason.
     */
    private void showLabelDialog(EMMessage message, String label) {
        new LabelEditDialogFragment.Builder((BaseActivity) mContext)
                .setOnConfirmClickListener(new LabelEditDialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(View view, String reason) {
                        EMLog.e("ReportMessage：", "msgId: " + message.getMsgId() + "label: " + label + " reason: " + reason);
                        new SimpleDialogFragment.Builder((BaseActivity) mContext)
                                .setTitle(getString(R.string.report_delete_title))
                                .setConfirmColor(R.color.em_color_brand)
                                .setOnConfirmClickListener(getString(R.string.confirm), new DemoDialogFragment.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(View view) {
                                        EMClient.getInstance().chatManager().asyncReportMessage(message.getMsgId(), label,
                                                reason, new EMCallBack() {
                                                    @Override
                                                    public void onSuccess() {
                                                        EMLog.e("ReportMessage：", "onSuccess 举报成功");
                                                        // The SDK callback posts its toast through
                                                        // runOnUiThread, so it is shown on the main thread
                                                        // whichever thread reports the result.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Toast.makeText(getContext(), "举报成功", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onError(int code, String error) {
                                                        EMLog.e("ReportMessage：", "onError 举报失败: code " + code + "  : " + error);
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // The failure toast includes the SDK error code and
                                                                // description.
                                                                Toast.makeText(getContext(), "举报失败：" + " code: " + code + " desc: " + error, Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onProgress(int progress, String status) {

                                                    }
                                                });
                                    }
                                })
                                .showCancelButton(true)
                                .show();
                    }
                })
                .show();
    }

    public void setOnFragmentInfoListener(OnFragmentInfoListener listener) {
        // Call this before messages flow if the host needs error and typing events; passing null
        // stops the forwarding.
        infoListener = listener;
    }

    @Override
    public void recallSuccess(EMMessage message) {
        // 关闭撤回加载框
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void recallFail(int code, String errorMsg) {
        // A failed recall also closes the progress dialog. No error is shown to the user.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void translateMessageFail(EMMessage message, int code, String error) {
        // Shows the translation error text with a period appended, plus one button that only
        // closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(mContext.getString(R.string.unable_translate))
                .setMessage(error + ".")
                .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 显示礼物界面
     */
    private void showGiftDialog() {
        Bundle bundle = new Bundle();
        // Opens the gift dialog in mode 2 for this conversation's user. Only results tagged with
        // type 2 are turned into a message below.
        bundle.putInt("type", 2);
        bundle.putString("user_id", conversationId);
        DialogGift.Companion.newInstance(bundle)
                .setRequestResultListener(new BaseDialogFragment.OnRequestSucceedListener() {
                    @Override
                    public void result(int type, Object result) {
                        try {
                            if (type == 2 && !result.toString().isEmpty()) {
                                // The result string is split by MyUtils.stringToList into text,
                                // link, animation path, price and MD5 at positions 0 to 4. Missing
                                // trailing entries become "". A three-entry result gives text,
                                // link and animation path, with an empty price and MD5, so the
                                // animation plays without an MD5 check.
                                List<String> strings = MyUtils.stringToList(result.toString());
                                String md5 = strings.size() > 4 ? strings.get(4) : "";
                                String money = strings.size() > 3 ? strings.get(3) : "";
                                String vap = strings.size() > 2 ? strings.get(2) : "";
                                String link = strings.size() > 1 ? strings.get(1) : "";
                                String text = strings.size() > 0 ? strings.get(0) : "";
                                //发送礼物消息
                                sendGiftMessage(text, link, vap, money, md5);
                            }
                        } catch (Exception e) {
                            // Parsing or sending errors are only printed, and the dialog result is
                            // then dropped.
                            e.printStackTrace();
                        }
                    }
                }).show(getChildFragmentManager(), "DialogGift");
    }


    /**
     * 设置动画的基本参数
     */
    private void initAnimView() {
        // CENTER_CROP fills the player view. Registering this fragment as listener is what lets
        // onVideoComplete advance the queue.
        animView.setScaleType(ScaleType.CENTER_CROP);
        // 设置动画监听
        animView.setAnimListener(this);
        //结果回调
        vapFilesViewModel.setRequestSucceedListener(new BaseViewModel.OnRequestSucceedListener() {
            @Override
            public void result(int type, Object result) {
                //下载成功，可以开始播放
                if (type == 10010 && !result.toString().isEmpty()) {
                    playVapAnim();
                }
                //下载文件MD5校验错误
                else if (type == 10086) {
                    // On a result of type 10086 the head item is dropped with a tip, and the next
                    // queued animation is tried.
                    PopTip.show("礼物动画异常，MD5值不匹配，请稍后重试");
                    if (playingAnimFiles.size() > 0) {
                        //移除播放队列列表中的第一个数据
                        playingAnimFiles.remove(0);
                        //下一个播放
                        playVapAnim();
                    }
                }
            }
        });
    }


    /**
     * 1、如果文件不存在则启动下载引擎进行下载动画文件
     * 2、如果文件存在则启动动画播放
     */
    private void playVapAnim() {
        //正在播放时直接返回
        if (animView.isRunning()) {
            // While an animation runs, new requests only wait in the queue. onVideoComplete calls
            // back in here when playback ends.
            return;
        }
        //播放列表数据大于0
        if (playingAnimFiles.size() > 0) {
            // The head is only read, not removed. It leaves the queue only once it starts playing
            // or its download fails the MD5 check, so a download in flight keeps its place.
            GiftFileBean bean = playingAnimFiles.get(0);
            String file = bean.getSpecial();
            //文件名称
            String fileName = file.substring(file.lastIndexOf("/"));
            if (fileName.isEmpty()) {
                //移除播放队列列表中的第一个数据
                playingAnimFiles.remove(0);
                return;
            }
            //本地文件存放地址
            String filePath = Constants.FILE_PATH + "/" + fileName.replace("/", "");
            //存在文件则校验后播放，否则进行下载
            if (FileUtils.isFileExists(filePath)) {
                // The MD5 is computed here only for the log line, and computed again for the
                // comparison below.
                LogUtils.eTag("orange", "文件已存在 " + filePath + "; md5=" + FileUtils.getFileMD5ToString(filePath).toLowerCase());
                // The check below runs only when the bean has an expected MD5; an empty value, as
                // used for received gifts, plays the file as is. Hex case is ignored on both
                // sides.
                File file1 = new File(filePath);
                //判断文件MD5值是否相等
                if (
                        !bean.getMd5().isEmpty()
                                && !StringUtils.equals(
                                FileUtils.getFileMD5ToString(file1).toLowerCase(),
                                bean.getMd5().toLowerCase()
                        )
                ) {
                    //md5值不匹配则删除文件重新下载
                    LogUtils.eTag("orange", "文件MD5不匹配 " + filePath);
                    // A mismatched file is deleted and downloaded again with the expected MD5. The
                    // item stays at the head until that download reports back.
                    FileUtils.delete(filePath);
                    vapFilesViewModel.downloadVapFile(10010,
                            filePath, file, bean.getMd5());
                }
                //MD5值相同
                else {
                    // The item is removed right after playback starts, so the next call, from
                    // onVideoComplete, sees the following gift at index 0.
                    animView.startPlay(file1);
                    //移除播放队列列表中的第一个数据
                    playingAnimFiles.remove(0);
                }
            } else {
                LogUtils.eTag("orange", "文件不存在 " + filePath);
                // A missing file is downloaded with an empty MD5. When the 10010 success comes
                // back, playVapAnim runs again and compares the file with the bean's MD5 if the
                // bean has one.
                vapFilesViewModel.downloadVapFile(10010,
                        filePath, file, "");
            }
        }
    }

    @Override
    public void onFailed(int errorType, String errorMsg) {
        // Playback errors are only logged here.
        Log.i(TAG, "onFailed errorType=" + errorType + "errorMsg=" + errorMsg);
    }

    @Override
    public void onVideoComplete() {
        // Completion is what drives the queue: each finished animation calls playVapAnim, which
        // starts or downloads the next head item.
        Log.i(TAG, "onVideoComplete");
        //动画播完继续播放列队的下一个
        playVapAnim();
    }

    @Override
    public void onVideoDestroy() {
        // Only logged.
        Log.i(TAG, "onVideoDestroy");
    }

    @Override
    public boolean onVideoConfigReady(AnimConfig animConfig) {
        // Every config is accepted without inspecting it.
        return true;
    }

    @Override
    public void onVideoStart() {
        // Only logged.
        Log.i(TAG, "onVideoStart");
    }

    @Override
    public void onVideoRender(int frameIndex, AnimConfig animConfig) {
    }

    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        // Returning false leaves long-press handling, such as the popup menu, to the base chat
        // layout.
        return false;
    }


    /**
     * Implemented by the host screen and registered through setOnFragmentInfoListener. It receives
     * chat errors and the peer's typing state.
     */
    public interface OnFragmentInfoListener {
        void onChatError(int code, String errorMsg);

        void onOtherTyping(String action);
    }

}
