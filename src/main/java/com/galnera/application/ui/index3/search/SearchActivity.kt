/*
 * Runs a keyword search for users. The text in et_search_content is posted through SearchApi, and
 * the returned list replaces the contents of a SearchUserAdapter. The adapter is created in
 * initAll, so setListener must run after it; otherwise every adapter?. call there does nothing. A
 * search starts from the search button or an Enter key press, and both reject empty text with a
 * popup. Tapping a row opens that user's personal center. The follow button sends FollowApi
 * through the view model, and a type 1 success reported by the view model reruns the current
 * search.
 */
package com.galnera.application.ui.index3.search

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index3.search.user.SearchUserAdapter
import com.galnera.application.ui.index4.personalcenter.PersonalCenterActivity
import com.galnera.application.ui.index4.personalcenter.api.FollowApi
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import com.kongzue.dialogx.dialogs.PopNotification
import kotlinx.android.synthetic.main.activity_search.*
import org.jetbrains.anko.startActivity

class SearchActivity : BaseActivity() {
    private val viewModel:SearchViewModel by viewModels()
    override fun getLayoutRes(): Int {
        return R.layout.activity_search
    }

    override fun initAll() {
        tv_topbar_title.text = "搜索"
        adapter = SearchUserAdapter(ArrayList())
        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        recyclerView?.adapter = adapter
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
        tv_search.setOnClickListener {
            val content = et_search_content.text.toString()
            if (content.isEmpty()){
                PopNotification.show("请输入搜索内容")
                return@setOnClickListener
            }
            search(content)
        }
        // Only an Enter key-down event starts a search, so editor actions that arrive without a
        // KeyEvent are ignored. False is returned on every path, so the event is never consumed
        // here.
        et_search_content.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (event != null) {
                    if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                        val content = et_search_content.text.toString()
                        if (content.isEmpty()){
                            PopNotification.show("请输入搜索内容")
                            return false
                        }
                        search(content)
                    }
                }
                return false
            }
        })
        // Clearing the text also hides this icon, through the watcher added in
        // onTextChangedListener.
        iv_search_clear.setOnClickListener {
            et_search_content.setText("")
        }
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            // The row's id is passed as text under "user_im_id", and the keyboard is hidden after
            // the new screen is started.
            startActivity<PersonalCenterActivity>("user_im_id" to "${item?.id}")
            KeyboardUtils.hideSoftInput(this)
        }
        // The follow button must be registered here, or the child click listener below never fires
        // for it.
        adapter?.addChildClickViewIds(R.id.btn_guan_zhu)
        adapter?.setOnItemChildClickListener { _, view, position ->
            val item = adapter?.getItem(position)
            if (view.id == R.id.btn_guan_zhu){
                // Sends FollowApi for this row's user id through the view model, then redraws the
                // whole list.
                viewModel.justRequest(FollowApi().setParameters("${item?.id}"), true)
                item?.is_follow
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun processLogic() {
        onTextChangedListener()
        showSoftInput()
        // When the view model reports type 1, as SearchViewModel.requestData does, the search
        // reruns with whatever text is now in the box. That text may be empty, because this path
        // skips the empty check. The second argument is ignored.
        viewModel.setRequestSucceedListener { type, _ ->
            if (type == 1){
                search(et_search_content.text.toString())
            }
        }
    }

    /**
     * Null until initAll assigns it, and every use goes through ?.
     */
    private var adapter:SearchUserAdapter?=null

    /**
     * Posts the keyboard request to the main looper after a 123 ms delay instead of showing it at
     * once.
     */
    private fun showSoftInput(){
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
                KeyboardUtils.showSoftInput(et_search_content)
        }, 123)
    }

    private fun onTextChangedListener(){
        // Sets the clear icon's starting visibility from the current text, because the watcher
        // below only reacts to later edits.
        if (et_search_content.text.isNullOrEmpty()){
            iv_search_clear.visibility = View.GONE
        } else {
            iv_search_clear.visibility = View.VISIBLE
        }
        et_search_content.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()){
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * Only onSucceed is overridden here, so on success the keyboard is hidden and the adapter's
     * whole list is replaced rather than appended to.
     */
    private fun search(text:String){
        EasyHttp.post(this)
            .api(SearchApi().setParameters(text))
            .request(object : HttpCallback<HttpBaseData<MutableList<SearchApi.Bean>>>(this) {

                override fun onSucceed(data: HttpBaseData<MutableList<SearchApi.Bean>>?) {
                    KeyboardUtils.hideSoftInput(this@SearchActivity)
                    // A null or zero-size result installs an empty list and shows layout_empty.
                    // Otherwise the returned list becomes the adapter's data.
                    if (data?.data == null || data.data!!.size==0){
                        adapter?.setNewInstance(ArrayList())
                        adapter?.setEmptyView(R.layout.layout_empty)
                    } else {
                        adapter?.setNewInstance(data.data)
                    }
                }
            })

    }
}
