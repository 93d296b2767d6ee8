/*
 * Shows a fixed list of six account-deletion reasons and opens the confirmation screen with the
 * one the user picked. processLogic fills the adapter that initAll created, with the first reason
 * already checked. The click listener from setListener keeps exactly one reason checked at any
 * time. The submit button reads the checked reason's title and passes it to
 * AccountDeleteCfmActivity as the "reason" extra.
 */
package com.galnera.application.ui.index4.setting.accountsecurity.accountdelete

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.tken.R
import org.jetbrains.anko.startActivity

class AccountDeleteActivity : BaseActivity() {

    /**
     * Created in initAll; the safe calls in setListener and processLogic reach it only once that
     * has happened.
     */
    private var adapter: AccountDeleteAdapter? = null
    private  var type = 1

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "账号注销"
        adapter = AccountDeleteAdapter(arrayListOf())
        findViewById<RecyclerView>(com.hyphenate.chatdemo.R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(com.hyphenate.chatdemo.R.id.recyclerView).adapter = adapter
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }

        // Single choice: only the tapped reason stays checked
        adapter?.setOnItemClickListener { baseAdapter, view, position ->
            val item = this.adapter?.getItem(position)
            // Clearing every flag first and then setting the tapped one means that tapping row 3
            // after row 1 leaves only id "3" checked.
            this.adapter?.data?.forEach { it.checked = false }
            item?.checked = true
            // A full refresh is used because two rows change at once: the old choice loses its
            // check icon and the new one gains it.
            this.adapter?.notifyDataSetChanged()
        }

        // One reason always stays checked, so firstOrNull finds it; if the user never taps a row,
        // the extra is the first reason's title.
        findViewById<TextView>(com.hyphenate.chatdemo.R.id.btn_submit).setOnClickListener {
            // The chosen reason's title travels to the confirmation screen, which sends it.
            startActivity<AccountDeleteCfmActivity>("reason" to adapter?.data?.firstOrNull { it.checked }?.title)
        }
    }

    override fun processLogic() {

        val data = arrayListOf<AccountDeleteApi.Bean>()
        data.add(AccountDeleteApi.Bean().apply {
            id = "1"
            title = "产品崩溃"
            // Preselecting the first reason means submit has a title to send even if the user
            // never taps a row.
            checked = true
        })
        data.add(AccountDeleteApi.Bean().apply {
            id = "2"
            title = "功能简单"
            checked = false
        })
        data.add(AccountDeleteApi.Bean().apply {
            id = "3"
            title = "找到对象"
            checked = false
        })
        data.add(AccountDeleteApi.Bean().apply {
            id = "4"
            title = "用户较少"
            checked = false
        })
        data.add(AccountDeleteApi.Bean().apply {
            id = "5"
            title = "不感兴趣"
            checked = false
        })
        data.add(AccountDeleteApi.Bean().apply {
            id = "6"
            title = "其他原因"
            checked = false
        })
        adapter?.setNewInstance(data)
    }

    private fun accountDelete(){
        val data = java.util.ArrayList<String>()
        adapter?.data?.forEach {
            if (it.checked){
                data.add(it.title)
            }
        }
        val s = MyUtils.listToString(data)

        EasyHttp.post(this)
            .api(AccountDeleteApi().setReason(s))
            .request(object : HttpCallback<HttpBaseData<String>>(this@AccountDeleteActivity) {
                override fun onSucceed(result: HttpBaseData<String>) {
                    ToastUtils.showLong("已申请注销")
                    MyApplication.getInstance().logout()
                }
            })
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_account_delete
    }
}
