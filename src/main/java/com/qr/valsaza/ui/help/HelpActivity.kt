/*
 * Builds the help screen and asks the view model for help info. initView sizes the status bar
 * spacer, fills the title and both item labels from the application's translateBean, and sets the
 * back and item click handlers. loadData sends one request tagged with its own id.
 */
package com.qr.valsaza.ui.help

import android.graphics.BitmapFactory
import framework.BaseBindingActivity
import com.valsaza.android.R
import com.gyf.immersionbar.ImmersionBar
import com.qr.valsaza.base.MyApplication
import common.SingleClickListener
import binding.ActivityGcHelpBinding
import helppage.BackClickListener
import helppage.FirstItemClickListener
import helppage.HelpViewModel
import helppage.SecondItemClickListener
import utils.BitmapUtils
import utils.LayoutDirectionUtils

class HelpActivity : BaseBindingActivity<ActivityGcHelpBinding, HelpViewModel>() {

    override fun initView() {
        // The spacer view takes ImmersionBar's reported status bar height, so the layout below it
        // starts under the system bar.
        binding.statusBar.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        binding.ivBack.setOnClickListener(BackClickListener(this))
        binding.tvTitle.text = MyApplication.getInstance().translateBean.biut1714
        // Only left-to-right layouts swap the back icon for its mirror from BitmapUtils.mirrored;
        // right-to-left layouts keep the image ivBack already has.
        if (!LayoutDirectionUtils.isRtl()) {
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.common_back_icon)
            binding.ivBack.setImageBitmap(BitmapUtils.mirrored(bitmap))
        }
        binding.tvFirstItem.text = MyApplication.getInstance().translateBean.biut2005
        binding.tvSecondItem.text = MyApplication.getInstance().translateBean.biut2620
        // Both items go through SingleClickListener with defaultCode 0 around their own listener.
        binding.firstItem.setOnClickListener(SingleClickListener(FirstItemClickListener(this), defaultCode))
        binding.secondItem.setOnClickListener(SingleClickListener(SecondItemClickListener(this), defaultCode))
    }

    override fun initOther() {
    }

    override fun getLayoutId(): Int = R.layout.activity_gc_help

    override fun loadData() {
        // The resource id tags this request, so the view model's result callbacks can tell which
        // call answered.
        viewModel.request(viewModel.helpApi.getHelpInfo(), R.id.a5d9a4e16d3)
    }

    companion object {
        private const val defaultCode = 0
    }
}
