/*
 * Builds the four pages in tab order inside a pager that only tab clicks can move. select keeps
 * the page, the tab highlight and the publish button in step. setListener uses tabs and binding,
 * so initAll must have run first. processLogic picks the starting tab, then subscribes to the
 * version check and starts the view model's other start-up requests.
 */
package com.galnera.application.ui.main

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.dylanc.longan.doOnClick
import com.galnera.application.ui.index1.publish.PublishActivity
import com.galnera.application.ui.index0.Index0Fragment
import com.galnera.application.ui.index1.Index1Fragment
import com.galnera.application.ui.index3.MessageFragment
import com.galnera.application.ui.index4.Index4Fragment
import com.galnera.application.utils.wz.WzBaseLocationMainActivity
import com.galnera.application.widget.NativeTabButton
import com.galnera.tken.R
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hyphenate.chatdemo.databinding.ActivityMainBinding
import org.jetbrains.anko.startActivity

/**
 * The main screen: the bottom tabs home, dynamics, messages and mine over a pager, the publish
 * button of the dynamics tab, locating at start, and the start-up work of MainViewModel (version
 * check, base config, splash video).
 */
class MainActivity : WzBaseLocationMainActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var tabs: List<NativeTabButton>
    private val viewModel by viewModels<MainViewModel>()

    override val layoutRes: Int
        get() = R.layout.activity_main

    override fun initAll() {
        // Binds to the container view already in the window, so no second copy of the layout is
        // inflated.
        binding = ActivityMainBinding.bind(findViewById(R.id.container))
        tabs = listOf(binding.tab0, binding.tab1, binding.tab3, binding.tab4)
        // tab0 Index0Fragment, tab1 Index1Fragment, tab3 the messages, tab4 Index4Fragment
        val pages = List<Fragment>(tabs.size) {
            when (it) { 0 -> Index0Fragment.newInstance(null); 1 -> Index1Fragment.newInstance(Bundle()); 2 -> MessageFragment(); else -> Index4Fragment.newInstance(intent.extras) }
        }
        // Swiping is off, so the page changes only through select, and the page and the
        // highlighted tab cannot drift apart.
        binding.spMain.isScrollable = false
        // A limit equal to the page count keeps every page alive, so switching tabs never
        // recreates a page or loses its state.
        binding.spMain.offscreenPageLimit = pages.size
        binding.spMain.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position]
        }
    }

    override fun setListener() {
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { select(i) } }
        binding.floatingActionButton.doOnClick(300, true) { startActivity<PublishActivity>() }
    }

    /**
     * Runs on every return to the foreground, so a permission or location service turned on while
     * away takes effect at the next start. isGranted with both permissions is true only when both
     * are granted.
     */
    override fun onStart() {
        super.onStart()
        // Locating starts at start when the permission and the location service are there.
        if (XXPermissions.isGranted(this, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION) && isLocServiceEnable(this)) startLocationService()
    }

    override fun processLogic() {
        // Coming from the profile completion, the mine tab opens (it offers the invite code).
        select(if (intent.getBooleanExtra("show_invite_dialog", false)) 3 else 0)
        viewModel.versionData.observe(this) {
            // Only a strictly newer server build starts a download: installed 12 against server 13
            // downloads, 12 against 12 does nothing. A null value is skipped.
            if (it != null && it.versionCode > AppUtils.getAppVersionCode()) {
                // Naming the file by the current millisecond gives each download its own file.
                // Null strings from the server become empty strings for the builder.
                DownloadManager.Builder(this).apkUrl(it.apkUrl ?: "").apkName("${TimeUtils.getNowMills()}.apk")
                    .smallIcon(R.mipmap.ic_launcher).apkVersionCode(it.versionCode).apkVersionName(it.apkName ?: "")
                    .apkDescription(it.desc ?: "").forcedUpgrade(it.isForceUpdate == 1).build().download()
            }
        }
        viewModel.requestBaseConfig()
        viewModel.downloadSplashVideoFile()
    }

    /**
     * Moves the page, the tab highlight and the publish button together. Index 1 is the dynamics
     * page, the only one that shows the button. false skips the page-slide animation.
     */
    private fun select(index: Int) {
        binding.spMain.setCurrentItem(index, false)
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        binding.floatingActionButton.visibility = if (index == 1) View.VISIBLE else View.GONE
    }
}
