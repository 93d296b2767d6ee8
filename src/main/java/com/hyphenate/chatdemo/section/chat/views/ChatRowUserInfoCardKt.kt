/*
 * Renders a chat row as a user card whose text message body holds JSON, parsed into a
 * CardUserInfoBean. The bean fills the avatar, nickname, VIP badge, gender icon, description and
 * bio views. Tapping the avatar opens PersonalCenterActivity for that user. onSetUpView reads
 * views stored by onFindViewById, which in turn needs the layout inflated by onInflateView.
 */
package com.hyphenate.chatdemo.section.chat.views

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf

import com.alibaba.fastjson.JSON
import com.dylanc.longan.doOnClick
import com.dylanc.longan.topActivity
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.mylibrary.utils.ImageLoader
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chatdemo.R
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.hyphenate.chatdemo.section.chat.delegates.CardUserInfoBean
import com.hyphenate.easeui.widget.chatrow.EaseChatRow
import com.makeramen.roundedimageview.RoundedImageView

class ChatRowUserInfoCardKt(context: Context, isSender: Boolean) : EaseChatRow(context, isSender) {
    /**
     * Each view field stays null until onFindViewById runs, and every later use goes through ?.,
     * so a missing view is skipped.
     */
    private var riv                    : RoundedImageView? = null
    private var tv_nickname            : TextView?  = null
    private var iv_vip                 : ImageView? = null
    private var iv_gender              : ImageView? = null
    private var tv_desc                : TextView?  = null
    private var btn_guan_zhu           : SleTextButton? = null
    private var line                   : View?      = null
    private var contentView            : TextView?  = null
    override fun onInflateView() {
        inflater.inflate(R.layout.demo_row_user_info_card, this)
    }
    override fun onFindViewById() {
        // These five ids come from the com.galnera.tken R class and the rest from this module's R;
        // each must exist in demo_row_user_info_card or the field stays null.
        riv = findViewById(com.galnera.tken.R.id.riv)
        tv_nickname = findViewById<TextView>(com.galnera.tken.R.id.tv_nickname)
        iv_vip = findViewById<ImageView>(com.galnera.tken.R.id.iv_vip)
        iv_gender = findViewById<ImageView>(com.galnera.tken.R.id.iv_gender)
        tv_desc = findViewById<TextView>(com.galnera.tken.R.id.tv_desc)
        btn_guan_zhu = findViewById<SleTextButton>(R.id.btn_guan_zhu)
        line = findViewById<View>(R.id.line)
        contentView = findViewById<TextView>(R.id.tv_chatcontent)
    }
    override fun onSetUpView() {
        // The cast throws if the message body is not an EMTextMessageBody.
        var txtBody = message.body as EMTextMessageBody
        val content: String? = txtBody.message
        // A null body text gives a null bean, so the row shows empty text, no VIP badge and the
        // gender 0 icon.
        val itemRowBean = content?.let { JSON.parseObject(it, CardUserInfoBean::class.java) }
        ImageLoader.loadHead(context, riv, itemRowBean?.avatar)
        tv_nickname?.text = itemRowBean?.nickname
        // Only is_vip equal to 1 shows the badge; null or any other value hides it.
        if(itemRowBean?.is_vip==1){
            iv_vip?.visibility = View.VISIBLE
        }else{
            iv_vip?.visibility = View.GONE
        }
        // Only gender 1 picks ic_gender_1; any other value or null picks ic_gender_0.
        iv_gender?.setImageResource(if(itemRowBean?.gender==1) R.mipmap.ic_gender_1 else R.mipmap.ic_gender_0)
        // Every literal "null" substring is removed, e.g. "25 null" becomes "25 "; a null desc
        // shows "".
        tv_desc?.text = itemRowBean?.desc?.replace("null","") ?: ""
        btn_guan_zhu?.visibility = GONE
        contentView?.text = itemRowBean?.bio?:""
        // The bio text and its divider line are shown or hidden together.
        if((itemRowBean?.bio?:"").isEmpty()){
            contentView?.visibility = View.GONE
            line?.visibility = View.GONE
        }else{
            contentView?.visibility = View.VISIBLE
            line?.visibility = View.VISIBLE
        }
        riv?.doOnClick(500, true) {
            var bundle = bundleOf("user_im_id" to itemRowBean?.user_id.toString())
            val activity: Context = topActivity
            var intent = Intent(activity, PersonalCenterActivity::class.java).putExtras(bundle)
            activity.startActivity(intent)
        }
        // Hides the button, then posts the user_id, or "" when it is null, on the
        // "follow_state_change" channel.
        btn_guan_zhu?.doOnClick(500, true) {
            btn_guan_zhu?.visibility = GONE
            LiveDataBus.get().with("follow_state_change", String::class.java)
                .postValue(itemRowBean?.user_id?:"")
        }
    }
}
