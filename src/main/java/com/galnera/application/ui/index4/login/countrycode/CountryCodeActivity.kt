/*
 * Shows a searchable list of country calling codes fetched from the server and hands the chosen
 * code back to the caller. processLogic loads the full list, which is cached in countryCodeList.
 * Typing in the search box filters that cache locally, while pressing Enter sends the keyword to
 * the server instead. Tapping a row finishes the screen with a "content" result holding the code,
 * with a plus sign added when it has none.
 */
package com.galnera.application.ui.index4.login.countrycode

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dylanc.longan.finishWithResult
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import com.kongzue.dialogx.dialogs.PopNotification
import okhttp3.Call

/**
 * 国际区号
 */
class CountryCodeActivity : BaseActivity() {

    /**
     * Holds the last non-empty server result for the text watcher to filter, so after an Enter
     * search it contains only that search's matches.
     */
    private var countryCodeList: MutableList<CountryCodeApi.Bean>? = mutableListOf()
    /**
     * Built in initAll and shared by the request callback, the text watcher and the item click
     * handler.
     */
    private var adapter: CountryCodeAdapter? = null

    override fun initAll() {
        BarUtils.setStatusBarColor(this, Color.WHITE)
        BarUtils.setStatusBarLightMode(this, true)

        findViewById<TextView>(R.id.tv_topbar_title).text = "国际区号"

        // Starts empty with a loading placeholder, so the screen shows progress until requestList
        // supplies data.
        adapter = CountryCodeAdapter(mutableListOf())
        findViewById<RecyclerView>(com.hyphenate.chatdemo.R.id.recyclerView).layoutManager =
            LinearLayoutManager(getMContext())
        findViewById<RecyclerView>(com.hyphenate.chatdemo.R.id.recyclerView).adapter = adapter
        // This loading view is replaced by the plain empty layout only when a request or a filter
        // yields no rows.
        adapter?.setEmptyView(R.layout.layout_empty_loading)

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_search_content).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Searches only when a KeyEvent is supplied and it is an Enter key-down; a call
                // with a null event does nothing.
                event?.let {
                    if (it.keyCode == KeyEvent.KEYCODE_ENTER &&
                        it.action == KeyEvent.ACTION_DOWN
                    ) {
                        val content = findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_search_content).text.toString().run {
                            when (this.length) {
                                // Empty input reopens the keyboard, shows a notice and leaves the
                                // listener without searching.
                                0 -> {
                                    KeyboardUtils.showSoftInput(findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_search_content))
                                    PopNotification.show("请输入搜索内容")
                                    return false
                                }
                                else -> {//查询关键字必含+时 自动过滤+后查询
                                    // Removes every plus sign, so "+44" becomes "44"; unlike the
                                    // text watcher, surrounding spaces are not trimmed here.
                                    this.replace("+", "")
                                }
                            }
                        }
                        requestList(content)
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false
            }
        })

        // adapter is only non-null if initAll has already run; otherwise the safe call registers
        // no listener.
        adapter?.setOnItemClickListener { baseAdapter, view, i ->
            val bean: CountryCodeApi.Bean? = adapter?.getItem(i)

            // 无区号时默认 +86
            val code: String = when (val beanCode = bean?.code) {
                // A null or empty code falls back to +86.
                null, "" -> {
                    "+86"
                }
                else -> {
                    beanCode
                }
            }
            // A code containing "+" anywhere is kept unchanged; "86" becomes "+86".
            val realCode: String = if (code.contains("+")) {
                code
            } else {
                "+$code"
            }

            // Returns the code under the "content" key and closes this screen.
            finishWithResult("content" to realCode)
        }
    }


    override fun getLayoutRes(): Int {
        return R.layout.activity_country_code
    }

    override fun processLogic() {
        // requestList reads page, so it must be set before the first load; the null keyword asks
        // for the full list.
        setPage(1)
        requestList(null)
        onTextChangedListener()
    }

    private fun onTextChangedListener() {
        findViewById<EditText>(com.hyphenate.chatdemo.R.id.et_search_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {

                // An emptied box refetches the full list from the server rather than reusing the
                // cache.
                c.let {
                    //当用户不输入搜索内容时 展示所有列表
                    if (it.isNullOrEmpty()) {
                        requestList(null)
                    } else {
                        //查询关键字必含+时 自动过滤+后查询
                        val content = it.trim()
                            .toString()
                            .replace("+", "")

                        // Case-sensitive substring match on either field; typing "86" keeps rows
                        // whose code is "86" or "+86".
                        val resultList =
                            countryCodeList?.filter { i -> i.cn.contains(content) || i.code.contains(content) }
                                as MutableList<CountryCodeApi.Bean>?

                        if (resultList != null && resultList.isEmpty()) {
                            adapter?.setNewInstance(mutableListOf())
                            adapter?.setEmptyView(R.layout.layout_empty)
                        } else {
                            adapter?.setNewInstance(resultList)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Posts the current page and optional keyword; only the success callback changes the list.
     */
    private fun requestList(keyword: String?) {
        EasyHttp.post(this)
            .api(
                CountryCodeApi()
                    .setPage(page)
                    .setKeyword(keyword)
            )
            .request(object : HttpCallback<HttpBaseData<MutableList<CountryCodeApi.Bean>>>(this) {


                override fun onSucceed(result: HttpBaseData<MutableList<CountryCodeApi.Bean>>?) {
                    // A null result, null data or empty list all clear the rows and leave
                    // countryCodeList unchanged.
                    if (result?.data.isNullOrEmpty()) {
                        adapter?.setNewInstance(mutableListOf())
                        adapter?.setEmptyView(R.layout.layout_empty)
                    } else {
                        countryCodeList = result?.data
                        adapter?.setNewInstance(result?.data)
                    }
                }


                override fun onEnd(call: Call?) {
                    super.onEnd(call)

                }
            })
    }


}
