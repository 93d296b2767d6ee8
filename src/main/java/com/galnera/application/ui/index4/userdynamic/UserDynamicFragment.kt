/*
 * Shows a paged list of dynamic posts for the user given in the arguments and handles taps on each
 * row. initAll builds the adapter and RecyclerView; setListener routes item and child clicks to
 * detail and profile screens, chat, like, follow and delete calls on HotViewModel, a share dialog,
 * or audio playback. processLogic loads the first page and reloads it whenever the view model
 * reports a type-1 success. requestList fetches four rows per page and either replaces or appends
 * the adapter data, stepping page back when a later page is empty or fails. One MediaPlayer serves
 * every row, and "stop_skill_list_player" messages on LiveDataBus announce when playback starts or
 * stops.
 */
package com.galnera.application.ui.index4.userdynamic

import android.media.MediaPlayer
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index1.api.DynamicListBean
import com.galnera.application.ui.index1.dynamic.DynamicAdapter
import com.galnera.application.ui.index1.dynamic.DynamicDetailActivity
import com.galnera.application.ui.index1.dynamic.dialog.DialogDynamicShare
import com.galnera.application.ui.index1.hot.HotViewModel
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.base.BaseFragment
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.widget.dialog.DialogCommon2
import com.galnera.mylibrary.widget.dialog.DialogCommonBean
import com.hyphenate.chatdemo.R
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity
import okhttp3.Call
import org.jetbrains.anko.startActivity
import java.io.IOException

class UserDynamicFragment : BaseFragment() {

    companion object {
        fun newInstance(args: Bundle): UserDynamicFragment {
            val fragment = UserDynamicFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes() = com.galnera.tken.R.layout.fragment_user_dynamic

    var dynamicAdapter: DynamicAdapter? = null

    private val viewModel: HotViewModel by viewModels()
    private var type = 1
    private var userId = ""

    /**
     * A single player shared by all rows, created with the fragment and released in onDestroy, so
     * it must not be touched after that.
     */
    private val mPlayer = MediaPlayer()

    /**
     * Id of the post whose audio was last started; -1 until the first play, and startPlay stores 0
     * for a null item.
     */
    private var last_play_id = -1

    override fun initAll() {
        // getInt already yields 0 when the key is absent, so the fallback only covers missing
        // arguments.
        type = arguments?.getInt("type") ?: 0
        // An empty string means no uid filter: requestList turns it into null.
        userId = arguments?.getString("user_id") ?: ""
        dynamicAdapter = DynamicAdapter(this, arrayListOf())
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(mContext)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = dynamicAdapter
    }

    fun refresh() {
        // Starting over at page one makes requestList replace the adapter data instead of
        // appending.
        page = 1
        requestList()
    }

    fun loadMore() {
        // The page is advanced before the request; requestList steps it back if that page comes
        // back empty or fails.
        page ++
        requestList()
    }

    override fun setListener() {
        dynamicAdapter?.setOnItemClickListener { _, _, i ->
            val item = dynamicAdapter?.getItem(i)
            requireActivity().startActivity<DynamicDetailActivity>("id" to (item?.id ?: 0))
        }
        dynamicAdapter?.addChildClickViewIds(
            com.galnera.tken.R.id.rv_pics,
            com.galnera.tken.R.id.riv,
            com.galnera.tken.R.id.ll_like,
            com.galnera.tken.R.id.iv_del,
            com.galnera.tken.R.id.iv_more_actions,
            com.galnera.tken.R.id.ll_audio,
            com.galnera.tken.R.id.btn_follow,
            com.galnera.tken.R.id.btn_message
        )
        dynamicAdapter?.setOnItemChildClickListener { _, view, i ->
            val item = dynamicAdapter?.getItem(i)
            when (view.id) {
                com.galnera.tken.R.id.riv -> {
                    requireActivity().startActivity<PersonalCenterActivity>("user_im_id" to item?.user_id.toString())
                }
                com.galnera.tken.R.id.rv_pics -> {
                    requireActivity().startActivity<DynamicDetailActivity>("id" to (item?.id ?: 0))
                }
                com.galnera.tken.R.id.ll_like -> {
                    // isgood of 1 means the post is already liked, so the tap cancels the like;
                    // otherwise it likes, falling back to id 0 when the item is null.
                    if (item?.isgood == 1) {
                        viewModel.cancelDianZan(item.id, item)
                    } else {
                        viewModel.dianZan(item?.id ?: 0, item)
                    }
                }
                com.galnera.tken.R.id.btn_follow -> {
                    viewModel.follow(1, (item?.user_id ?: 0).toString(), item)
                }
                com.galnera.tken.R.id.btn_message -> {
                    ChatActivity.actionStart(mContext, item?.user_id.toString(), item?.nickname ?: "", 1)
                }
                com.galnera.tken.R.id.iv_del -> {
                    val bean = DialogCommonBean()
                    bean.btnTextL = "取消"
                    bean.btnTextR = "确定"
                    // Only a callback value of 1 deletes; any other value closes the dialog
                    // without a request.
                    DialogCommon2(mContext, "确定要删除此条动态吗？", "删除后不可恢复", bean) {
                        if (it == 1) {
                            viewModel.del((item?.id ?: 0).toString())
                        }
                    }.show()
                }
                com.galnera.tken.R.id.iv_more_actions -> {
                    showShareDialog(item?.user_id.toString(),
                        item?.id ?: 0,
                        item?.nickname ?: "",
                        item?.content ?: "",
                        item?.images ?: "",
                        i
                    )
                }
                com.galnera.tken.R.id.ll_audio -> {
                    // A tap while audio plays always stops it first, then starts the tapped post
                    // unless it is the one already playing. Example: post 7 playing, tap post 7
                    // stops only; tap post 9 stops 7 and plays 9.
                    if (mPlayer.isPlaying) {
                        mPlayer.stop()
                        LiveDataBus.get().with("stop_skill_list_player").postValue("")
                        if (item == null || last_play_id != item.id) {
                            startPlay(item)
                        }
                    } else {
                        startPlay(item)
                    }
                }
            }
        }
    }

    override fun processLogic() {
        requestList()

        // Only type 1 results trigger a reload from page one; this lambda's type parameter shadows
        // the field of the same name.
        viewModel.setRequestSucceedListener { type, result ->
            if (type == 1) {
                page = 1
                requestList()
            }
        }
    }

    private fun requestList() {
        // Four rows per page; a null uid leaves the filter unset when userId is empty.
        val api = UserDynamicListApi()
            .setPage(page)
            .setListrow(4)
            .setUid(userId.ifEmpty { null })
        EasyHttp.get(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<MutableList<DynamicListBean>>>(this) {
                override fun onSucceed(result: HttpBaseData<MutableList<DynamicListBean>>?) {
                    val data = result?.data
                    // Every returned post is marked as followed before it reaches the adapter.
                    data?.forEach {
                        it.is_follow = 1
                    }
                    // On page one an empty result clears the list and shows the empty layout;
                    // later pages append instead.
                    if (page == 1) {
                        if (data.isNullOrEmpty()) {
                            dynamicAdapter?.setNewInstance(arrayListOf())
                            dynamicAdapter?.setEmptyView((com.galnera.tken.R.layout.layout_empty))
                        } else {
                            dynamicAdapter?.setNewInstance(data)
                        }
                    } else {
                        if (data.isNullOrEmpty()) {
                            // An empty later page is undone so the next loadMore asks for it
                            // again. Example: page 3 empty, page goes back to 2, next loadMore
                            // requests 3.
                            page --
                        } else {
                            dynamicAdapter?.addData(data)
                        }
                    }
                    // Posted after every successful response, whether rows were replaced, appended
                    // or none came back.
                    LiveDataBus.get().with("personal_center_viewpage_update").postValue("")
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // A failed later page is rolled back the same way; page one stays at 1.
                    if (page > 1) page--
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                }
            })
    }

    private fun showShareDialog(
        user_id: String,
        dt_id: Int,
        title: String,
        desc: String,
        images: String,
        position: Int
    ) {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putString("user_im_id", user_id)
        bundle.putInt("dt_id", dt_id)
        bundle.putString("title", title)
        bundle.putString("desc", desc)
        bundle.putString("images", images)
        DialogDynamicShare.newInstance(bundle).setRequestResultListener(object :
            BaseDialogFragment.OnRequestSucceedListener {
            override fun result(type: Int, result: Any?) {
                // Type 2 from the share dialog removes the row; the size check skips removal if
                // the list has shrunk below position since the dialog opened, which would
                // otherwise be out of range.
                if (type == 2) {
                    if ((dynamicAdapter?.data?.size ?: 0) > position) {
                        dynamicAdapter?.removeAt(position)
                    }
                }
            }
        }).show(childFragmentManager, "DialogDynamicShare")
    }

    private fun startPlay(item: DynamicListBean?) {
        // Recorded before playback so the ll_audio handler can tell a repeat tap on the same post.
        last_play_id = item?.id ?: 0
        // Posting the audio URL announces the new track; the empty-string posts elsewhere announce
        // a stop.
        LiveDataBus.get().with("stop_skill_list_player").postValue(item?.audio_file ?: "")
        try {
            // reset returns the player to its idle state, which setDataSource requires after a
            // previous stop, completion or error.
            mPlayer.reset()
            mPlayer.setDataSource(item?.audio_file ?: "")
            mPlayer.prepareAsync()
            mPlayer.setOnPreparedListener {
                // Preparation finishes later, so playback starts only if the fragment is still
                // resumed; otherwise a stop is announced.
                if (isResumed) {
                    it.start()
                } else {
                    LiveDataBus.get().with("stop_skill_list_player").postValue("")
                }
            }
            mPlayer.setOnCompletionListener {
                LiveDataBus.get().with("stop_skill_list_player").postValue("")
            }

            mPlayer.setOnErrorListener { mp, what, extra ->
                LiveDataBus.get().with("stop_skill_list_player").postValue("")
                // Returning false tells MediaPlayer the error was not handled, so the completion
                // listener runs as well.
                false
            }
        } catch (e: IOException) {
            e.printStackTrace()
            LiveDataBus.get().with("stop_skill_list_player").postValue("")
        }
    }

    override fun onPause() {
        // Playback is stopped on pause so audio does not continue behind another screen.
        if (mPlayer.isPlaying) {
            mPlayer.stop()
            LiveDataBus.get().with("stop_skill_list_player").postValue("")
        }
        super.onPause()
    }

    override fun onDestroy() {
        mPlayer.release()
        super.onDestroy()
    }
}
