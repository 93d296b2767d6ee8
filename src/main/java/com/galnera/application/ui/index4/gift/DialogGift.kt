/*
 * Shows a bottom-anchored gift picker that loads the user's gold balance and gift list from
 * GiftViewModel, then sends the chosen gift with a chosen count. Incoming gifts are split into
 * pages of eight, each a four-column grid with its own GiftAdapter. The pages share the same
 * GiftBean objects as allGiftBeans, so a tap can reset and set the checked flag once for all
 * pages. refresh then copies the selection into gift_id and gift_price, and submit sends these
 * with type, user_id, dt_id and number. A success callback either builds a gift message (types 1
 * and 3) or passes a joined string to mOnRequestSucceedListener (types 2 and 4).
 */
package com.galnera.application.ui.index4.gift

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.gift.gift_right.GiftRightBean
import com.galnera.application.ui.index4.gift.gift_right.PopGiftRight
import com.galnera.application.ui.index4.wallet.Wallet2Activity
import com.galnera.mylibrary.base.BaseDialogFragment
import com.galnera.mylibrary.utils.MathDoubleUtil
import com.galnera.mylibrary.utils.MyUtils
import com.galnera.tken.R
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.dialog_gift.*
import org.jetbrains.anko.internals.AnkoInternals

class DialogGift : BaseDialogFragment() {

    companion object {
        /**
         * The bundle may carry "type" as an Int and "user_id" and "dt_id" as Strings; initAll
         * reads them.
         */
        fun newInstance(args: Bundle?): DialogGift {
            val fragment = DialogGift()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int = R.layout.dialog_gift
    /**
     * Returns the base class's mContext, which the quantity popup and each page's
     * GridLayoutManager use.
     */
    override fun getContext(): Context = this.mContext

    private val viewModel: GiftViewModel by viewModels()

    /**
     * Re-requests the wallet on every resume; the observer in processLogic writes the result into
     * tv_gold.
     */
    override fun onResume() {
        super.onResume()
        viewModel.requestMyWallet()
    }



    override fun onStart() {
        super.onStart()
        // Window settings go in onStart, once the dialog's window exists: transparent background,
        // bottom gravity, full screen width, wrap-content height and a bottom slide style.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context!!,R.color.transparent)))
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog!!.window?.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window?.setWindowAnimations(R.style.ShowDialogBottom);
    }

    /**
     * Picks the branch of the success listener; no branch matches values other than 1 to 4.
     */
    private var type: Int = 1
    private var user_id: String = ""
    private var dt_id: String = ""
    private var gift_id: String = ""
    /**
     * Kept as text because it comes from a GiftRightBean name; it is parsed with toInt when the
     * price is computed.
     */
    var number = "1"
    private var gift_price: Int = 0

    override fun initAll() {
        // Bundle.getInt returns 0 when the key is absent, so type falls back to 1 only when
        // arguments is null.
        type = arguments?.getInt("type") ?: 1
        user_id = (arguments?.getString("user_id")) ?: ""
        dt_id = (arguments?.getString("dt_id")) ?: ""
        // Cleared first so the six preset counts are not added twice if initAll runs again; each
        // name is the count string shown and sent.
        beenRight.clear()
        beenRight.add(GiftRightBean().apply {
            name = "1314"
            content = "一生一世"
        })
        beenRight.add(GiftRightBean().apply {
            name = "520"
            content = "我爱你"
        })
        beenRight.add(GiftRightBean().apply {
            name = "188"
            content = "要抱抱"
        })
        beenRight.add(GiftRightBean().apply {
            name = "199"
            content = "长相厮守"
        })
        beenRight.add(GiftRightBean().apply {
            name = "66"
            content = "六六大顺"
        })
        beenRight.add(GiftRightBean().apply {
            name = "10"
            content = "十全十美"
        })
    }

    override fun setListener() {
        ll_number.setOnClickListener {
            // The popup is built only once, so its starting text is whatever tv_count_gift_to
            // showed on the first tap.
            if(popGiftRight==null){
                popGiftRight = PopGiftRight(mContext,beenRight,tv_count_gift_to.text.toString()) { bean ->
                    beanResultRight = bean
                    // number changes only when the picked bean has a name, while the label is set
                    // either way.
                    bean?.name?.let { number = it }
                    tv_count_gift_to.text = bean?.name
                }
            }
            popGiftRight?.showAtLocation(ll_position, Gravity.BOTTOM or Gravity.RIGHT, 25, SizeUtils.dp2px(58f))
        }

        tv_charge.setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), Wallet2Activity::class.java, arrayOf<Pair<String, Any?>>())
            dialog?.dismiss()
        }

        btn_submit.setOnClickListener {
            // gift_id stays empty until refresh finds a checked gift.
            if (gift_id.isEmpty()) {
                ToastUtils.showShort("请选择您要赠送的礼物")
                return@setOnClickListener
            }
            viewModel.request(type, user_id, dt_id, gift_id, number)
        }
    }

    override fun processLogic() {
        viewModel.getMyWallet().observe(this) {
            // A null gold value shows as 0.
            tv_gold.text = (it.gold ?: 0).toString()
        }

        viewModel.getItems().observe(this) {
            if (null == it) {
                return@observe
            }

            // A null or empty list leaves the pages already shown in place.
            if (it.size <= 0) {
                return@observe
            }

            // The full list is cached as JSON under "data_gift_list".
            MMKV.defaultMMKV().encode("data_gift_list", GsonUtils.toJson(it))
            allGiftBeans = it as MutableList<GiftBean>

            views.clear()

            try {
                var page = 0
                var index = 0
                // 8 gifts per page
                while (index < it.size) {
                    val list1 = arrayListOf<GiftBean>()
                    // With 19 gifts the loop makes pages 0–7, 8–15 and 16–18, so map gets keys 0,
                    // 1 and 2 holding 8, 8 and 3 gifts.
                    val toIndex: Int = if (index + 8 > it.size) {
                        it.size
                    } else {
                        index + 8
                    }
                    // subList is a view of the received list, so each page holds the same GiftBean
                    // objects as allGiftBeans.
                    val pageList = it.subList(index, toIndex)
                    map[page++] = pageList
                    views.add(initGridView(pageList))
                    index += 8
                }

                val pagerAdapter = GiftPagerAdapter(views)
                vp.adapter = pagerAdapter

                // The indicator is bound after the adapter is set so it can count the pages.
                circleIndicator.setViewPager(vp)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        viewModel.setRequestSucceedListener { type, id ->
            when (type) {
                1, 3 -> {
                    // The gift is looked up by id in the current list; if it is not found, a toast
                    // is shown and the dialog closes.
                    val list = viewModel.getItems().value?.filter { it.id == id }
                    if ((list?.size ?: 0) > 0) {
                        val message = list?.get(0)?.name + "x" + number
                        val imageUrl = list?.get(0)?.image ?: ""
                        val special = list?.get(0)?.special ?: ""
                        val md5 = list?.get(0)?.md5 ?: ""
                        // Example: gift_price 10 and number "66" give 660; times plat_scale_after
                        // (default 1.0) is 660.0, and divided by money_to_gold (default 10.0) it
                        // is 66.0 before formatDouble.
                        val price = gift_price * number.toInt()
                        val s = MathDoubleUtil.mul(
                            price.toDouble(),
                            MMKV.defaultMMKV().decodeDouble("plat_scale_after", 1.0)
                        )
                        sendGiftMessage(
                            user_id,
                            message,
                            imageUrl,
                            special,
                            MathDoubleUtil.formatDouble(
                                MathDoubleUtil.div(
                                    s,
                                    MMKV.defaultMMKV().decodeDouble("money_to_gold", 10.0)
                                )
                            ),
                            md5
                        )
                    } else {
                        ToastUtils.showShort("已赠送")
                        dialog?.dismiss()
                    }
                }
                // These types send no message here; the name×count text, image, special, price and
                // md5 are joined by MyUtils.listToString and handed to the caller's listener.
                2, 4 -> {
                    val list = viewModel.getItems().value?.filter { it.id == id }
                    if ((list?.size ?: 0) > 0) {
                        val message = list?.get(0)?.name + "x" + number
                        val imageUrl = list?.get(0)?.image ?: ""
                        val special = list?.get(0)?.special ?: ""
                        val md5 = list?.get(0)?.md5 ?: ""
                        val price = MathDoubleUtil.formatDouble(
                            MathDoubleUtil.div(
                                MathDoubleUtil.mul(
                                    (gift_price * number.toInt()).toDouble(),
                                    MMKV.defaultMMKV().decodeDouble("plat_scale_after", 1.0)
                                ),
                                MMKV.defaultMMKV().decodeDouble("money_to_gold", 10.0)
                            )
                        )
                        mOnRequestSucceedListener?.result(
                            type,
                            MyUtils.listToString(
                                arrayListOf(
                                    message,
                                    imageUrl,
                                    special,
                                    price,
                                    md5
                                )
                            )
                        )
                        dialog?.dismiss()
                    } else {
                        ToastUtils.showShort("已赠送")
                        dialog?.dismiss()
                    }
                }
            }
        }
    }

    private var beanResultRight: GiftRightBean? = null;
    private var beenRight: MutableList<GiftRightBean> = arrayListOf()


    //数量弹窗
    private var popGiftRight: PopGiftRight? = null

    // 礼物页
    internal var map: MutableMap<Int, List<GiftBean>> = hashMapOf()
    internal var adapters = mutableListOf<GiftAdapter>()
    internal var views = mutableListOf<View>()

    private fun initGridView(listGiftBean: List<GiftBean>): View {
        // Builds one page's view and registers its adapter in adapters, so refresh can reach every
        // page.
        val v = layoutInflater.inflate(R.layout.layout_gift_grid, null)
        val gw = v.findViewById<View>(R.id.gv) as RecyclerView
        val adapter = GiftAdapter(listGiftBean as MutableList<GiftBean>)
        gw.apply {
            layoutManager = GridLayoutManager(mContext,4)
            this.adapter = adapter
        }
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val item = baseQuickAdapter.getItem(position) as GiftBean
            // A gift with is_vip 1 is refused unless the current user's wallet is_vip is 1.
            if (MyApplication.getInstance().user_2.wallet.is_vip != 1 && item.is_vip == 1) {
                ToastUtils.showShort("会员专属礼物，请升级会员后使用。")
            } else {
                // Every gift's flag is reset, so only the tapped gift stays checked across all
                // pages.
                allGiftBeans.forEach {
                    it.checked = it.id == item.id
                }

                refresh()
            }
        }
        adapters.add(adapter)
        return v
    }

    fun refresh() {
        // Takes the first checked gift, then walks every page adapter to set flags and record
        // gift_id and gift_price, and redraws each page.
        val list = allGiftBeans.filter { it.checked }

        if (list.size > 0) {
            val listGiftBean = list[0]

            adapters.forEach { adapter ->
                adapter.data.forEach {
                    it.checked = listGiftBean.id == it.id
                    if (listGiftBean.id == it.id) {
                        gift_id = listGiftBean.id ?: ""
                        // A gift with no price is treated as costing 0.
                        gift_price = listGiftBean.price ?: 0
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    var allGiftBeans: MutableList<GiftBean> = arrayListOf()

    /**
     * 发送礼物消息
     */
    fun sendGiftMessage(
        user_id: String,
        message: String,
        imageUrl: String,
        special: String,
        price: String,
        md5: String
    ) {
        // The formatted price is wrapped as "+" plus the price plus "元" under the
        // "redPacketsMoney" key.
        val money = "+${price}元"
        val map = hashMapOf<String,String>()
        Gson()
        map["redPacketsMoney"] = money
    }


}
